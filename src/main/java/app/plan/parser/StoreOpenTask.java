/*
 * Handles the reply for a store link. It opens the link taken from the response message, or the
 * Play Store page for the owner activity's package when that message is empty, and finishes the
 * activity afterward if the owner's finish flag is set.
 */
package app.plan.parser;

import android.content.Context;
import android.content.Intent;

import app.ui.StringUtil;

class StoreOpenTask extends SupportLinkResponseParser {
    final UpdateRunnable owner;
    StoreOpenTask(UpdateRunnable owner, Context context, SupportType type){
        super(context, type);
        this.owner = owner;
    }

    @Override
    public void onResponse(int status, PlanResponse response) {
        String openList;

        if (StringUtil.isEmpty(response.getMessage())) {
            openList = "https://play.google.com/store/apps/details?id=" + owner.activity.getPackageName();
        } else {
            openList = response.getMessage();
        }

        try {
            Intent intent = StringUtil.getViewIntent(openList);
            owner.activity.startActivity(intent);
            if(owner.finish) {
                owner.activity.finish();
            }
        } catch (Exception e) {
            // When the link cannot be opened and uses this store scheme, a web download guide page
            // is opened instead, under the same finish rule.
            if (openList.startsWith("onestore://")) {
                try {
                    Intent intent = StringUtil.getViewIntent("https://m.onestore.co.kr/mobilepoc/etc/downloadGuide.omp");
                    owner.activity.startActivity(intent);
                    if(owner.finish) {
                        owner.activity.finish();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            e.printStackTrace();
        }
    }
}
