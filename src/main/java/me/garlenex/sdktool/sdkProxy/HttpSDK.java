/*
 * Each request is checked on the caller's thread, then run on a new thread: it connects with 15 s
 * connect and read timeouts, writes any body, and reads the status, body text and header fields.
 * The result is posted through respond to the main thread. A true return only means the thread
 * started; the real outcome, including failures, arrives later by request id.
 */
package me.garlenex.sdktool.sdkProxy;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.garlenex.sdktool.SDK;
import me.garlenex.sdktool.utils.JSONUtils;

import org.json.JSONObject;

/**
 * HTTP requests on a background thread; each answer, or the error that stopped the request (status
 * -1), reaches onHttpResponse on the main thread.
 */
public class HttpSDK extends BaseSDKProxy {
    private static final int TIMEOUT_MS = 15000;
    private static HttpSDK instance = null;

    public static HttpSDK getInstance() {
        if (instance == null) {
            instance = new HttpSDK();
        }
        return instance;
    }

    private HttpSDK() {
    }

    public boolean httpGet(int id, String url) {
        return request(id, url, null, null);
    }

    /**
     * Sends data's JSON text as the body, with the headers given.
     */
    public boolean httpPost(int id, String url, JSONObject headers, JSONObject data) {
        return request(id, url, headers, null != data ? data.toString() : "");
    }

    /**
     * A GET when body is null, else a POST; false for a URL that is not http or https.
     */
    private boolean request(final int id, String url, final JSONObject headers, final String body) {
        final URL target;
        try {
            target = new URL(url);
        } catch (MalformedURLException e) {
            return false;
        }
        // Rejects schemes such as ftp or file before any thread starts; both http and https pass
        // this prefix test.
        if (!target.getProtocol().startsWith("http")) {
            return false;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status;
                String text;
                JSONObject fields = new JSONObject();
                try {
                    HttpURLConnection connection = (HttpURLConnection) target.openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    // A non-null body, even an empty one from httpPost with null data, turns the
                    // request into a JSON POST.
                    if (null != body) {
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    }
                    // Caller headers are set after the default Content-Type, so a Content-Type
                    // given here replaces it.
                    if (null != headers) {
                        for (Iterator<String> keys = headers.keys(); keys.hasNext(); ) {
                            String key = keys.next();
                            connection.setRequestProperty(key, headers.optString(key));
                        }
                    }
                    // The body is written only after every request property is set, since
                    // properties can no longer be changed once the output stream opens the
                    // connection.
                    if (null != body) {
                        OutputStream out = connection.getOutputStream();
                        out.write(body.getBytes("UTF-8"));
                        out.close();
                    }
                    status = connection.getResponseCode();
                    // Status 400 and above carry their body on the error stream, which can be
                    // null, hence the check below; an empty body then gives "".
                    InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    if (null != in) {
                        FileExploreSDK.copy(in, bytes);
                    }
                    text = bytes.toString("UTF-8");
                    for (Map.Entry<String, List<String>> field : connection.getHeaderFields().entrySet()) {
                        // The status line is listed under a null key and is left out.
                        if (null != field.getKey()) {
                            JSONUtils.setValue(fields, field.getKey(), TextUtils.join(", ", field.getValue()));
                        }
                    }
                    connection.disconnect();
                } catch (Exception e) {
                    // On any exception the status is -1, the text is the exception's description,
                    // and fields holds whatever headers were added before the failure.
                    status = -1;
                    text = e.toString();
                }
                respond(id, status, text, fields.toString());
            }
        }).start();
        // True means the request was sent off, not that it succeeded.
        return true;
    }

    private static void respond(final int id, final int status, final String body, final String headers) {
        SDK.getInstance().runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SDK.getInstance().onHttpResponse(id, status, body, headers);
            }
        });
    }
}
