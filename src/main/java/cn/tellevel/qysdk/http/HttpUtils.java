/*
 * Client for form-encoded POST requests to the SDK server. Each request runs on one shared
 * background thread and its result is posted to the main looper, where exactly one of onSuccess or
 * onFail is called. Only HTTP 200 counts as success; any other status or any exception goes to
 * onFail with a short message.
 */
package cn.tellevel.qysdk.http;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Form POSTs to the SDK server. The request runs off the main thread and its answer is delivered on
 * the main thread: onSuccess with the body for HTTP 200, onFail otherwise.
 */
public class HttpUtils {
    private static final HttpUtils instance = new HttpUtils();

    /**
     * A single thread, so requests run one at a time in the order posted; a slow request delays
     * the ones behind it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static HttpUtils getInstance() {
        return instance;
    }

    public void post(final String url, final Map<String, Object> params, final HttpRespListener listener) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                String error;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Connect and read are each capped at 10 s, so a dead server fails within
                    // about 20 s rather than blocking the queue.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    try (OutputStream out = connection.getOutputStream()) {
                        out.write(encode(params).getBytes(StandardCharsets.UTF_8));
                    }
                    int code = connection.getResponseCode();
                    // For any other status the body is never read and stays null, which is what
                    // routes the result to onFail.
                    if (code == HttpURLConnection.HTTP_OK) {
                        try (InputStream in = connection.getInputStream()) {
                            body = read(in);
                        }
                    }
                    // Set on the success path too, but used only when content is null; a 404, for
                    // example, reaches onFail as "HTTP 404".
                    error = "HTTP " + code;
                    connection.disconnect();
                } catch (Exception e) {
                    // String.valueOf turns an exception with no message into the text "null", so
                    // onFail never receives a null string.
                    error = String.valueOf(e.getMessage());
                }
                final String content = body;
                final String message = error;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Success is decided by whether a body was read, not by the status code
                        // alone.
                        if (content != null) {
                            listener.onSuccess(content);
                        } else {
                            listener.onFail(message);
                        }
                    }
                });
            }
        });
    }

    /**
     * Each key and value is URL-encoded as UTF-8 and pairs are joined with &; for example cpid=7
     * and oaid "a b" give cpid=7&oaid=a+b. HashMap order is not fixed, so the field order varies.
     */
    private static String encode(Map<String, Object> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return form.toString();
    }

    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // Decodes only after all bytes are collected, so a multi-byte character split across two
        // 4096-byte reads stays intact.
        return out.toString("UTF-8");
    }
}
