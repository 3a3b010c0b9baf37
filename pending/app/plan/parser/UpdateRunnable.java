package app.plan.parser;

import androidx.appcompat.app.c_2;

class UpdateRunnable implements Runnable {
    final c_2 activity;
    final boolean finish;
    UpdateRunnable(c_2 activity, boolean finish){
        this.activity = activity;
        this.finish = finish;
    }
    @Override
    public void run() {
        // Fetches the store link with caching on and no loading dialog.
        new StoreOpenTask(this, activity,SupportLinkResponseParser.SupportType.UPDATE).execute(true , false);
    }
}
