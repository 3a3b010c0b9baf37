/*
 * Sends one form POST per execute call. Callers set the parser, listeners and failure action and
 * add parameters and files first; execute then builds the body, wraps it to count written bytes,
 * and runs the blocking call on a new thread. On that thread the body text goes to the parser, and
 * its result, with the HTTP status, to the result listener; an IOException runs the failure action
 * unless the call was cancelled. Every callback runs off the calling thread.
 */
package app.plan.parser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import api.ApiConfig;
import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * The form-post client under ServerRequest: posts the parameters (multipart when files are added)
 * to its URL, rebased on the server address of ApiConfig, on a worker thread.
 * The reply goes through the ResponseParser to the ResultListener; a failed connection runs the
 * failure action instead.
 */
public class HttpRequest {
    /**
     * One client shared by every request, with a 15 second connect and 30 second read timeout.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(30, TimeUnit.SECONDS).build();

    private String url;
    /**
     * Kept in insertion order; a repeated key is sent once for each time it was added.
     */
    private final List<String[]> params = new ArrayList<>();
    private final List<Object[]> files = new ArrayList<>();
    private ResponseParser responseParser;
    private ResultListener resultListener;
    private StatusListener statusListener;
    private Runnable onFailure;
    /**
     * Null until execute runs, so cancel before that does nothing.
     */
    private Call call;

    public HttpRequest(String url) {
        this.url = url;
    }

    public void setResponseParser(ResponseParser responseParser) {
        this.responseParser = responseParser;
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void setOnFailure(Runnable onFailure) {
        this.onFailure = onFailure;
    }

    /** Requests built without a URL get it here. */
    public void setPayload(String url) {
        this.url = url;
    }

    public void addParam(String key, String value) {
        // A null value is sent as an empty string, so the key still appears in the form.
        params.add(new String[]{key, value == null ? "" : value});
    }

    public void addFile(String key, File file) {
        files.add(new Object[]{key, file});
    }

    public void cancel() {
        if (call != null) {
            call.cancel();
        }
    }

    /**
     * A request that isn't cacheable asks every cache on the way to revalidate.
     */
    public void execute(boolean isCacheable) {
        // The URL is resolved and the body built at this point, so setPayload must come before
        // execute, and parameters added later are not sent.
        Request.Builder builder = new Request.Builder().url(ApiConfig.INSTANCE.resolve(url)).post(countProgress(buildBody()));
        if (!isCacheable) {
            builder.header("Cache-Control", "no-cache");
        }
        // Each execute replaces the stored call, so cancel only reaches the latest one.
        call = CLIENT.newCall(builder.build());
        new Thread(this::run).start();
    }

    private void run() {
        try (Response response = call.execute()) {
            // The status code isn't checked: an error reply's body is parsed and delivered too,
            // and an absent body reaches the parser as "".
            String body = response.body() == null ? "" : response.body().string();
            // Without a parser the listener receives null.
            PlanResponse parsed = responseParser == null ? null : responseParser.parseResponse(body);
            if (resultListener != null) {
                resultListener.onResponse(response.code(), parsed);
            }
        } catch (IOException e) {
            // A cancelled call also ends in an IOException; the isCanceled check keeps
            // cancellation from running the failure action.
            if (onFailure != null && !call.isCanceled()) {
                onFailure.run();
            }
        }
    }

    private RequestBody buildBody() {
        if (files.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (String[] param : params) {
                form.add(param[0], param[1]);
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (String[] param : params) {
            multipart.addFormDataPart(param[0], param[1]);
        }
        for (Object[] entry : files) {
            File file = (File) entry[1];
            // The part's file name is the file's own name and its type is always octet-stream.
            multipart.addFormDataPart((String) entry[0], file.getName(),
                    RequestBody.create(file, MediaType.get("application/octet-stream")));
        }
        return multipart.build();
    }

    /** Reports the share of the body written so far to the StatusListener. */
    private RequestBody countProgress(RequestBody body) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                // contentLength is -1 when the length is unknown, and the total > 0 check below
                // then skips every progress report.
                long total = contentLength();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        if (statusListener != null && total > 0) {
                            // Multiplying before dividing keeps integer precision: 2,000 of 8,000
                            // bytes reports 25.
                            statusListener.onProgress((int) (written * 100 / total));
                        }
                    }
                });
                body.writeTo(counting);
                // Bytes sit in the counting buffer until flushed, so without this the tail of the
                // body never reaches the sink or the progress count.
                counting.flush();
            }
        };
    }
}
