package callback;

import app.plan.PlanInfo;

/** Receives the rate plan that a picker, a price check or a load hands on (null when there is none). */
public interface ActionHandler {
    void handle(PlanInfo planInfo);
}
