package app.picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.dialog.BaseDialog;
import app.plan.ScreenType;
import app.plan.UsageInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.ui.StringUtil;

/**
 * Lists a carrier's plans (the server's plan list for the carrier pair) under an optional title.
 * A tapped plan goes to the pick listener and closes the dialog.
 */
public class PlanPickerDialog extends BaseDialog {

    private Carrier carrier;
    private Carrier subCarrier;
    private boolean showHeader;
    private String title;
    private PlanPickerFragment.PlanPickerListener pickListener;
    private final List<UsageInfo> plans = new ArrayList<>();
    private ListView listView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.dialog_title);
        titleView.setText(StringUtil.isEmpty(title) ? "" : title);
        titleView.setVisibility(showHeader ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.close_button).setOnClickListener(v -> dismiss());
        listView = view.findViewById(R.id.dialog_list);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            if (pickListener != null) pickListener.onPlanSelected(plans.get(position));
            dismiss();
        });
        PlanParser request = new PlanParser(requireActivity(), PlanParser.ListType.DALMELIN_LIST, false) {
            @Override
            public void onResponse(int status, PlanResponse response) {
                if ("Y".equals(response.getStatus()) && response.getItems() != null) {
                    for (Object item : response.getItems()) plans.add((UsageInfo) item);
                    showPlans();
                }
            }
        };
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
        request.execute(true, true);
    }

    private void showPlans() {
        if (listView == null || getContext() == null) return;
        String[] labels = new String[plans.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = plans.get(i).getPlanName() + "  " + StringUtil.formatWon(plans.get(i).getLevel());
        }
        listView.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, labels));
    }

    public void setPickListener(PlanPickerFragment.PlanPickerListener listener) {
        this.pickListener = listener;
    }

    public static class PlanPickerDialogBuilder {
        private final Carrier carrier;
        private final Carrier subCarrier;
        private boolean showHeader;
        private String title;

        public PlanPickerDialogBuilder(Carrier carrier, Carrier subCarrier, ScreenType screenType) {
            this.carrier = carrier;
            this.subCarrier = subCarrier;
        }

        public void setShowHeader(boolean showHeader) {
            this.showHeader = showHeader;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public PlanPickerDialog build() {
            PlanPickerDialog dialog = new PlanPickerDialog();
            dialog.carrier = carrier;
            dialog.subCarrier = subCarrier;
            dialog.showHeader = showHeader;
            dialog.title = title;
            return dialog;
        }
    }
}
