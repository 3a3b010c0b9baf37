/*
 * Flags the addon list as loaded on its LoadTask, then rechecks overall completion.
 */
package obmenia;

class AddonLoadStep implements Runnable {
    final LoadTask loadTask;

    AddonLoadStep(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.addonLoaded = true;
        loadTask.checkAllLoaded();
    }
}
