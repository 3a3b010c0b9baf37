/*
 * Base for one server call. It owns an HttpRequest, registers itself as that request's parser, and
 * relays each parsed PlanResponse to the subclass's onResponse on the main thread before hiding
 * the loading dialog. Callers add params, files or a payload, then call execute, which can show a
 * progress dialog first. Transport failures go through a hook that shows a non-cancelable retry
 * dialog, which runs the callback given to setRetry. Every request carries the device fingerprint
 * and the app prefix as default params.
 */
package app.plan.parser;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.ui.MessageDialog;
import app.ui.ProgressDialog;
import app.ui.ScreenTitles;

import java.io.File;

abstract public class ServerRequest implements ResponseParser, ResultListener {
    private Context context;
    ProgressDialog loadingDialog;
    private Handler handler;
    private String message = null;
    private Runnable callback = null;
    private StatusListener listener = null;

    HttpRequest request;

    protected ServerRequest(Context context) {
        this(context, null);
    }

    protected ServerRequest(Context context, String apiUrl) {
        this.context = context;
        request = new HttpRequest(apiUrl);
        request.setResponseParser(this);
        request.setResultListener(new ResultListener() {
            @Override
            public void onResponse(int status, PlanResponse response) {
                // The handler is looked up when a response arrives rather than captured now,
                // because it is only assigned further down in this constructor.
                getHandler(ServerRequest.this).post(new Runnable() {
                    @Override
                    public void run() {
                        ServerRequest.this.onResponse(status, response);
                        setLoading(false);
                    }
                });

            }
        });

        // The callback and message are still null at this point, so until setRetry is called the
        // retry button does nothing and the dialog shows the default text.
        runRequest(callback);
        request.setStatusListener(listener);

        handler = new Handler(context.getMainLooper());

        addParam("APPCONNECTCODE", Build.FINGERPRINT);
        addParam("siteUrl", ScreenTitles.getAppPrefix(context));
    }

    static Handler getHandler(ServerRequest instance) {
        return instance.handler;
    }

    public void addFile(String key, File uploadFile) {
        request.addFile(key, uploadFile);
    }

    public void addParam(String key, String value) {
        request.addParam(key, value);
    }

    protected void cancelRequest() {
        request.cancel();
    }

    public void execute(boolean isCacheable, boolean useLoading) {
        if (useLoading) {
            setLoading(true);
        }

        request.execute(isCacheable);
    }

    public Context getContext() {
        return context;
    }

    public void setRetry(String message, Runnable retryCallback) {
        this.message = message;
        this.callback = retryCallback;

        runRequest(retryCallback);
    }

    public void setLoading(boolean isLoading) {
        handler.post(() -> this.showLoading(isLoading));
    }

    protected void runRequest(Runnable retryCallback) {
        request.setOnFailure(() -> {
            // The context is cast to Activity, so it must be an Activity; a null or destroyed one
            // suppresses the retry dialog.
            if(context == null || ((Activity) context).isDestroyed()) {
                return;
            }

            new Handler(Looper.getMainLooper()).post(() -> this.showRetryDialog(retryCallback));
        });
    }

    protected void setPayload(String payload) {
        request.setPayload(payload);
    }

    private void showLoading(boolean isShow) {
        if (isShow) {
            if(getContext() == null || ((Activity) getContext()).isDestroyed()) {
                return;
            }

            // The dialog is created once and reused for every later show and hide.
            if(loadingDialog == null){
                loadingDialog = new ProgressDialog(context);
            }

            loadingDialog.show();
        } else {
            if(loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;

        if (request != null) {
            request.setStatusListener(listener);
        }
    }

    private void showRetryDialog(Runnable retryCallback) {
        MessageDialog dialog = new MessageDialog(context);
        dialog.setTopText(message == null ? "서버에 접속할 수 없습니다." : message);
        dialog.setPositiveButton((View view) -> runCallback(retryCallback, view));
        // Not cancelable, so the positive button is the only way to close it.
        dialog.setCancelable(false);
        dialog.show();
    }

    private static void runCallback(Runnable callback, View view) {
        if (callback != null) {
            callback.run();
        }
    }
}
