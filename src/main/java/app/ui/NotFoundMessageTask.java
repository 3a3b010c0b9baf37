/*
 * Runnable posted to the main thread when a saved PDF path is empty or missing; it shows a fixed
 * toast through the capture's context.
 */
package app.ui;

class NotFoundMessageTask implements Runnable {

    final SaveResultHandler handler;

    NotFoundMessageTask(SaveResultHandler sr) {
        this.handler = sr;
    }

    @Override
    public void run() {
        ToastUtil.showToast(ViewCapture.getContext(handler.viewCapture), "파일을 찾을 수 없습니다.");
    }
}
