/*
 * Handles the server's reply to the ID check that JoinActivity sends from the email step. Status
 * "Y" moves the wizard to the next step; any other status shows a dialog saying the ID is already
 * in use.
 */
package sjw.core.monkeysphone.ui.screen.join;

import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.ui.MessageDialog;

import android.content.Context;

class JoinIdCheckRequest extends MemberResponseParser {
    final JoinActivity joinActivity;

    JoinIdCheckRequest(JoinActivity activity, Context context, MemberResponseParser.MemberAction action) {
        super(context, action);
        joinActivity = activity;
    }

    @Override
    public void onResponse(int resultCode, PlanResponse response) {
        if (response.getStatus().equals("Y")) {
            // The step moves forward from the current one, that is from the email step to the
            // password step.
            JoinActivity.setStep(joinActivity, joinActivity.currentStep + 1);
        } else {
            new MessageDialog(joinActivity.hostActivity).setTopText("해당 아이디는 이미 사용중입니다.").setPositiveButton(null).show();
        }
    }
}
