package picker;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.plan.ArrayUtil;
import app.plan.UsageInfo;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.ui.StringUtil;
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareDalmelin;

/**
 * A list of a carrier's plans (요금제), loaded from the server when the dialog opens; the plan that
 * is tapped goes to the result listener. With an intent listener it also offers the plan compare screen.
 */
public class PlanPickerFragment extends ListDialog {

    public interface PlanPickerListener {
        void onResult(Object plan);
    }

    public interface IntentListener {
        void onIntent(Intent intent);
    }

    Carrier carrier;
    Carrier subCarrier;
    String modelName;
    String defaultGroup;
    String selectedPlan;
    private final ArrayList<UsageInfo> plans = new ArrayList<>();
    private PlanPickerListener resultListener;
    IntentListener intentListener;

    public PlanPickerFragment() {
        setOnItemClickListener((parent, view, position, id) -> {
            if (resultListener != null) resultListener.onResult(plans.get(position));
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework rebuilds (after a rotation) has lost its carriers, model, plan and listeners, so it closes.
        if (carrier == null)
            dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ServerRequest request = new PlanParser(requireActivity(), PlanParser.ListType.DALMELIN_LIST, false) {
            @Override
            public void onResponse(int index, PlanResponse response) {
                if (!"Y".equals(response.getStatus()) || response.getItems() == null) return;
                plans.clear();
                for (Object item : response.getItems()) plans.add((UsageInfo) item);
                // The default group's plans come first, each group in the server's order.
                plans.sort((a, b) -> Boolean.compare(!java.util.Objects.equals(a.getGroupName(), defaultGroup), !java.util.Objects.equals(b.getGroupName(), defaultGroup)));
                ArrayUtil[] rows = new ArrayUtil[plans.size()];
                for (int i = 0; i < rows.length; i++) {
                    UsageInfo plan = plans.get(i);
                    boolean current = !StringUtil.isEmpty(selectedPlan)
                            && (selectedPlan.equals(plan.getTitle()) || selectedPlan.equals(plan.getPlanName()));
                    rows[i] = new ArrayUtil((current ? "✔ " : "") + plan.getPlanName(), StringUtil.formatNumber(plan.getLevel()) + "원");
                }
                setItems(rows);
            }
        };
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
        if (!StringUtil.isEmpty(modelName)) request.addParam("md_model", modelName);
        request.execute(true, false);
        if (intentListener != null) {
            // The plan compare screen (요금제 비교): the caller puts in what it compares and starts it.
            Button compare = new Button(requireContext());
            compare.setText("요금제 비교");
            compare.setOnClickListener(v -> intentListener.onIntent(new Intent(requireContext(), ActCompareDalmelin.class)));
            ((ViewGroup) view).addView(compare);
        }
    }

    public void setOnResultListener(PlanPickerListener listener) {
        this.resultListener = listener;
    }

    public void setPickListener(PlanPickerListener listener) {
        setOnResultListener(listener);
    }

    public void setOnIntentListener(IntentListener listener) {
        this.intentListener = listener;
    }
}
