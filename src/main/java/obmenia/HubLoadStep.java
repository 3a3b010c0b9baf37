/*
 * Flags the hub list as loaded on its LoadTask, then rechecks overall completion.
 */
package obmenia;

class HubLoadStep implements Runnable {
    final LoadTask loadTask;

    HubLoadStep(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.hubLoaded = true;
        loadTask.checkAllLoaded();
    }
}
