// Stand-in for the Qiniu Android SDK's UploadManager. The app builds it with no configuration, so
// the real one could only reach Qiniu's own servers, which can't be had here. This one stores the
// file on the backend stand-in instead: POST ApiConstants.BASE_URL + "upload" (query parameters
// "token", the upload token, and optionally "key"), body the raw file bytes as application/octet-stream, answer JSON
// {"key":"<stored key>"}. The upload runs on its own thread and the handler is called on the main
// looper with the stored key, the status and the answer's JSON (null when no JSON answer came, as
// when the server can't be reached).
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class UploadManager {
    private static final String DEFAULT_BASE_URL = "http://127.0.0.1:8080/";

    /**
     * Uploads the file at filePath under key (null lets the server choose it), with the upload
     * token the backend issued. options is not used.
     */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler completionHandler, Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = -1;
                String error = null;
                JSONObject response = null;
                String storedKey = key;
                try {
                    String url = baseUrl() + "upload?token=" + URLEncoder.encode(String.valueOf(token), "UTF-8");
                    if (key != null) url += "&key=" + URLEncoder.encode(key, "UTF-8");
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "application/octet-stream");
                    byte[] body = read(new FileInputStream(new File(filePath)));
                    connection.setFixedLengthStreamingMode(body.length);
                    OutputStream out = connection.getOutputStream();
                    out.write(body);
                    out.close();
                    status = connection.getResponseCode();
                    InputStream in = status < 400 ? connection.getInputStream() : connection.getErrorStream();
                    String answer = in == null ? "" : new String(read(in), "UTF-8");
                    connection.disconnect();
                    try {
                        response = new JSONObject(answer);
                        if (status == 200) storedKey = response.optString("key", key);
                    } catch (JSONException e) {
                        error = answer;
                    }
                    if (status != 200 && error == null) error = answer;
                } catch (IOException e) {
                    error = e.toString();
                }
                final ResponseInfo info = new ResponseInfo(status, error);
                final JSONObject result = response;
                final String resultKey = storedKey;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        completionHandler.complete(resultKey, info, result);
                    }
                });
            }
        }).start();
    }

    /** The backend host setting, ApiConstants.BASE_URL, read when each upload starts. */
    private static String baseUrl() {
        try {
            Object value = Class.forName("com.alrarel.changan.api.ApiConstants")
                    .getField("BASE_URL").get(null);
            if (value != null) return value.toString();
        } catch (Exception ignored) {
            // ApiConstants not there: the default host
        }
        return DEFAULT_BASE_URL;
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
            return bytes.toByteArray();
        } finally {
            in.close();
        }
    }
}
