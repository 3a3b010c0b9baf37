/*
 * Flags the fee list as loaded on its LoadTask, then rechecks overall completion.
 */
package obmenia;

class FeeLoadStep implements Runnable {
    final LoadTask loadTask;

    FeeLoadStep(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.feeLoaded = true;
        loadTask.checkAllLoaded();
    }
}
