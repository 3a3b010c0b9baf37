/*
 * Shows a checklist of add-on services and returns the checked ones. The Builder copies the
 * carriers into a new fragment, and setOptions supplies the listener and the current add-ons.
 * onCreateDialog builds the list, requests the services for the carrier pair and returns the
 * dialog at once; the asynchronous reply then fills the rows and checks those that isCurrent
 * matches. The positive button runs confirm, which passes the checked services to the listener.
 */
package option;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.dialog.BaseDialog;
import app.plan.PlanInfo3;
import app.plan.ScreenType;
import app.plan.parser.CardViewKind;
import app.plan.parser.PlanResponse;
import app.ui.StringUtil;

/**
 * The carrier's add-on services (부가서비스) as a checklist, the quote's current ones checked.
 * Confirm hands back the checked ones (PlanInfo3), or null when none is checked.
 */
public class OptionSelectFragment extends BaseDialog {

    public interface OptionsListener {
        void onSelected(Object[] options);
    }

    public static class Builder {
        private final Carrier carrier;
        private final Carrier subCarrier;

        /** The list asked for: LIST_SERVICE, the add-on services. */
        public Builder(Carrier carrier, Carrier subCarrier, ScreenType type) {
            this.carrier = carrier;
            this.subCarrier = subCarrier;
        }

        public OptionSelectFragment build() {
            OptionSelectFragment fragment = new OptionSelectFragment();
            fragment.carrier = carrier;
            fragment.subCarrier = subCarrier;
            return fragment;
        }
    }

    private Carrier carrier;
    private Carrier subCarrier;
    private OptionsListener listener;
    /**
     * Starts empty, so isCurrent has a list to scan when setOptions was never called or was given
     * null.
     */
    private ArrayList current = new ArrayList();
    private final ArrayList<PlanInfo3> services = new ArrayList<>();
    private ListView list;

    /** Where the pick goes, and the add-ons the quote has now. */
    public void setOptions(OptionsListener listener, ArrayList current) {
        this.listener = listener;
        this.current = current == null ? new ArrayList() : current;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        list = new ListView(requireContext());
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        CardViewKind request = new CardViewKind(requireContext(), CardViewKind.ViewMode.BUGA_LIST) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                if (!"Y".equals(response.getStatus()) || list == null) return;
                services.clear();
                ArrayList<String> names = new ArrayList<>();
                for (Object row : response.getItems()) {
                    PlanInfo3 service = (PlanInfo3) row;
                    services.add(service);
                    // Each row reads as the keyword followed by the formatted count and 원 in
                    // brackets.
                    names.add(service.getKeyword() + " (" + StringUtil.formatNumber(service.getCount()) + "원)");
                }
                list.setAdapter(new ArrayAdapter<>(list.getContext(), android.R.layout.simple_list_item_multiple_choice, names));
                for (int i = 0; i < services.size(); i++) {
                    // Row i shows services[i], so checking by index marks each service the quote
                    // already has.
                    list.setItemChecked(i, isCurrent(services.get(i)));
                }
            }
        };
        request.setCarrier(carrier, subCarrier);
        request.execute(true, false);
        return new AlertDialog.Builder(requireContext()).setTitle("부가서비스").setView(list)
                .setPositiveButton("확인", (d, which) -> confirm())
                .setNegativeButton("취소", null).create();
    }

    /**
     * Matches by code rather than identity and skips entries that are not PlanInfo3; a code in
     * current that is missing from the reply checks nothing.
     */
    private boolean isCurrent(PlanInfo3 service) {
        for (Object item : current) {
            if (item instanceof PlanInfo3 && service.getCode().equals(((PlanInfo3) item).getCode())) return true;
        }
        return false;
    }

    private void confirm() {
        ArrayList<PlanInfo3> checked = new ArrayList<>();
        // Checked services keep the list's order.
        for (int i = 0; i < services.size(); i++) {
            if (list.isItemChecked(i)) checked.add(services.get(i));
        }
        // An empty pick, including one made before the reply arrived, reaches the listener as null
        // rather than as an empty array.
        if (listener != null) listener.onSelected(checked.isEmpty() ? null : checked.toArray());
    }
}
