/*
 * Reports a cancelled code entry to the login listener as status "N", with an empty message when
 * finishOnCancel is set.
 */
package app.ui;

class CancelRunnable implements Runnable {
    final AuthRequest request;

    CancelRunnable(AuthRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.listener != null) {
            request.listener.onError("N", request.finishOnCancel ? "" : "인증코드 입력을 취소하였습니다.");
        }
    }
}
