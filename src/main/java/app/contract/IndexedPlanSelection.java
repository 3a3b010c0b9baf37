package app.contract;

import app.plan.PlanInfo;

/** A selection over a fixed list of plans, whose position the quote screen hands on to its launcher. */
public class IndexedPlanSelection implements PlanSelection {
    private final PlanInfo[] plans;
    private final int position;

    public IndexedPlanSelection(PlanInfo[] plans, int position) {
        this.plans = plans;
        this.position = position;
    }

    @Override
    public int getPosition() { return position; }

    /** An index off the list has no plan. */
    @Override
    public PlanInfo getPlanAt(int position) {
        return position >= 0 && position < plans.length ? plans[position] : null;
    }
}
