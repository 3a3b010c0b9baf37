package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.List;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.CartItem;
import app.plan.CartItem3;
import app.plan.ConnectionType;
import app.plan.ServiceType;
import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.plan.parser.SimpleRequest;
import app.ui.StringUtil;

/**
 * Picks a bundle line's home items (or the wired order's TV and set-top): one of the cable carrier's
 * products of the first type (internet) and, when the pick is selectable, one of the second type
 * (wifi), both listed from the server for the line type (SOHO or not). Each listed product takes the
 * promotion it is served with (its label names it) before the list shows, as a reloaded order's product
 * does, so 확인 hands on the pick at once. The callback gets the pick, or nulls for "선택 안함", and
 * closes the dialog itself.
 */
public class PlanDialogFragment extends BaseDialog {

    public interface PlanDialogCallback {
        void onSelected(DialogFragment dialog, CartItem internet, CartItem wifi, boolean visible);
    }

    Carrier cableTelecom;
    ServiceType firstType, secondType;
    boolean selectable = true;
    ConnectionType sohoType = ConnectionType.NORMAL;
    private PlanDialogCallback callback;
    private final List<CartItem> firstItems = new ArrayList<>(), secondItems = new ArrayList<>();

    public void setCallback(PlanDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework rebuilds (after a rotation) has lost its types and callback, so it closes.
        if (callback == null)
            dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_plan_option_select, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView first = view.findViewById(R.id.first_list);
        ListView second = view.findViewById(R.id.second_list);
        view.findViewById(R.id.second_title).setVisibility(selectable ? View.VISIBLE : View.GONE);
        second.setVisibility(selectable ? View.VISIBLE : View.GONE);
        load(firstType, first, firstItems);
        if (selectable) load(secondType, second, secondItems);
        view.findViewById(R.id.none_button).setOnClickListener(v -> {
            if (callback != null) callback.onSelected(this, null, null, selectable);
        });
        view.findViewById(R.id.confirm_button).setOnClickListener(v -> {
            int picked = first.getCheckedItemPosition();
            if (callback == null || picked == ListView.INVALID_POSITION) return;
            int wifi = second.getCheckedItemPosition();
            callback.onSelected(this, firstItems.get(picked), wifi == ListView.INVALID_POSITION ? null : secondItems.get(wifi), selectable);
        });
    }

    /** Puts the promotion each item from the given one on is served with (CartItem.applyPriceInfo, as the reload's CableItemCallback does) on it, then goes on. */
    private void withPromotions(List<CartItem> items, int from, Runnable next) {
        if (getView() == null) return; // closed meanwhile
        if (from == items.size()) {
            next.run();
            return;
        }
        CartItem item = items.get(from);
        if (StringUtil.isEmpty(item.getLabel()) || "0".equals(item.getLabel())) {
            withPromotions(items, from + 1, next);
            return;
        }
        ServerRequest request = new SimpleRequest(requireActivity(), SimpleRequest.Mode.CAB_PROMOTION_VIEW) {
            @Override
            public void onResponse(int status, PlanResponse response) {
                if ("Y".equals(response.getStatus())) item.applyPriceInfo((CartItem3) response.getItems().get(0), false);
                withPromotions(items, from + 1, next);
            }
        };
        request.addParam("pc_idx", item.getLabel());
        request.execute(true, false);
    }

    private void load(ServiceType type, ListView list, List<CartItem> items) {
        ServerRequest request = new BaseRequest(requireActivity(), BaseRequest.RequestType.LIST, type) {
            @Override
            public void onResponse(int status, PlanResponse response) {
                if (!"Y".equals(response.getStatus()) || getView() == null) return;
                items.clear();
                List<String> labels = new ArrayList<>();
                for (Object o : response.getItems()) {
                    CartItem item = (CartItem) o;
                    items.add(item);
                    labels.add(item.getName() + "  " + StringUtil.formatNumber(item.getBasePrice()) + "원");
                }
                withPromotions(items, 0, () -> list.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_single_choice, labels)));
            }
        };
        request.addParam("tk_idx", Carrier.getNumericCode(cableTelecom));
        request.addParam("cd_model_type", type.name());
        request.addParam("cd_isSOHO", sohoType == ConnectionType.SOHO ? "Y" : "N");
        request.execute(true, false);
    }

    public static class PlanDialogBuilder {
        private final Carrier cableTelecom;
        private final ServiceType firstType, secondType;
        private boolean selectable = true;
        private ConnectionType sohoType = ConnectionType.NORMAL;

        public PlanDialogBuilder(Carrier cableTelecom, ServiceType firstType, ServiceType secondType) {
            this.cableTelecom = cableTelecom;
            this.firstType = firstType;
            this.secondType = secondType;
        }

        // Held as given: the lists depend on the cable carrier and the line type only.
        String tag, planTag;
        Carrier telecom;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setPlanTag(String planTag) {
            this.planTag = planTag;
        }

        public void setTelecom(Carrier telecom) {
            this.telecom = telecom;
        }

        /** Whether the second item (wifi) may be picked too. */
        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public void setSohoType(ConnectionType sohoType) {
            this.sohoType = sohoType;
        }

        public PlanDialogFragment build() {
            PlanDialogFragment dialog = new PlanDialogFragment();
            dialog.cableTelecom = cableTelecom;
            dialog.firstType = firstType;
            dialog.secondType = secondType;
            dialog.selectable = selectable;
            dialog.sohoType = sohoType;
            return dialog;
        }
    }
}
