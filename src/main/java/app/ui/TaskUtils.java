/*
 * Reports whether this app currently owns any task, by scanning ActivityManager's app tasks for
 * one whose base intent points into this package.
 */
package app.ui;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Objects;

public abstract class TaskUtils {

    // 현재 앱 패키지의 태스크가 있는지 확인
    public static final boolean isAppInForeground(Context context) {
        ComponentName componentName;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (am != null) {
            Iterable<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks != null) {
                for (ActivityManager.AppTask task : tasks) {
                    // A base intent without a component yields a null name, which never equals the
                    // package name; a missing ActivityManager or task list gives false.
                    componentName = task.getTaskInfo().baseIntent.getComponent();
                    String name = componentName != null ? componentName.getPackageName() : null;
                    if (Objects.equals(name, context.getPackageName())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

}
