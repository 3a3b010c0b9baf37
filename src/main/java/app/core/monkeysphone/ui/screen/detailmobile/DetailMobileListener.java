/*
 * Callback that hands a single PlanInfo3 result to its implementer.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.plan.PlanInfo3;

interface DetailMobileListener {

    void onResult(PlanInfo3 item);
}
