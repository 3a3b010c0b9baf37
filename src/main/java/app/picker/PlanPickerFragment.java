package app.picker;

/** Holds the callback through which a plan picker hands on the chosen plan. */
public class PlanPickerFragment {

    public interface PlanPickerListener {
        /** The chosen plan (a UsageInfo), or null when the pick is cleared. */
        void onPlanSelected(Object data);
    }
}
