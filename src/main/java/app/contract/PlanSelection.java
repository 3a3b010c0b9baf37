package app.contract;

import app.plan.PlanInfo;

/** A choice among a list of plans: the position picked and the plan at each position. */
public interface PlanSelection {
    int getPosition();

    PlanInfo getPlanAt(int position);
}
