/*
 * Carries the activity and finish flag that StoreOpenTask reads, and when run starts a cacheable
 * store-link request without a loading dialog.
 */
package app.plan.parser;

import androidx.appcompat.app.AppCompatActivity;

class UpdateRunnable implements Runnable {
    final AppCompatActivity activity;
    final boolean finish;
    UpdateRunnable(AppCompatActivity activity, boolean finish){
        this.activity = activity;
        this.finish = finish;
    }
    @Override
    public void run() {
        new StoreOpenTask(this, activity,SupportLinkResponseParser.SupportType.UPDATE).execute(true , false);
    }
}
