/*
 * Flags the terminal list as loaded on its LoadTask, then rechecks overall completion.
 */
package obmenia;

class TerminalLoadStep implements Runnable {
    final LoadTask loadTask;

    TerminalLoadStep(LoadTask loadTask) {
        this.loadTask = loadTask;
    }

    @Override
    public void run() {
        loadTask.terminalLoaded = true;
        loadTask.checkAllLoaded();
    }
}
