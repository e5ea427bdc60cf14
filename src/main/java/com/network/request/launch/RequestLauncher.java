/*
 * start hands each request to a shared thread pool, where post opens an HttpURLConnection, chooses
 * form or multipart encoding by checking the values for a File, writes the body and reads the
 * reply. Any exception, or any status other than 200, yields a null body, and the callback, when
 * set, runs once with the result on the worker thread.
 */
package com.network.request.launch;

import com.network.request.callback.ResultCallback;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * POSTs the parameters to the URL, as a form, or as multipart when a value is a File, and hands
 * the body (null on failure) to the callback on a worker thread.
 */
public class RequestLauncher {
    /**
     * Shared by all launchers; a cached pool starts threads as needed and reuses idle ones, with
     * no upper bound.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final String url;
    private final Map<String, ?> params;
    private final ResultCallback callback;

    public RequestLauncher(String url, Map<String, ?> params, ResultCallback callback) {
        this.url = url;
        this.params = params;
        this.callback = callback;
    }

    public void start() {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    // The exception is printed and swallowed, so the callback still runs, with
                    // null.
                    body = post();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (callback != null) {
                    callback.onResult(body);
                }
            }
        });
    }

    private String post() throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s to read; a timeout throws and so ends as a null body.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        boolean multipart = false;
        for (Object v : params.values()) {
            // A single File among the values switches the whole body to multipart.
            multipart |= v instanceof File;
        }
        // The random UUID makes it unlikely that the boundary appears inside the field data.
        String boundary = "----vchat" + UUID.randomUUID();
        conn.setRequestProperty("Content-Type", multipart ? "multipart/form-data; boundary=" + boundary
                : "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = conn.getOutputStream()) {
            if (multipart) {
                writeMultipart(out, boundary);
            } else {
                StringBuilder sb = new StringBuilder();
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    // Null values are skipped instead of being sent as "null"; e.g. a=1, b=null,
                    // c="x y" encodes as a=1&c=x+y.
                    if (e.getValue() == null) continue;
                    if (sb.length() > 0) sb.append('&');
                    sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
                }
                out.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            // On a failed write the connection is closed and the error rethrown, which start turns
            // into a null result.
            conn.disconnect();
            throw e;
        }
        // Only 200 counts; a 201 or a 500 reply gives null without the body being read.
        if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
            conn.disconnect();
            return null;
        }
        try (InputStream in = conn.getInputStream()) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        } finally {
            conn.disconnect();
        }
    }

    private void writeMultipart(OutputStream out, String boundary) throws Exception {
        for (Map.Entry<String, ?> e : params.entrySet()) {
            Object v = e.getValue();
            if (v == null) continue;
            StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(e.getKey()).append('"');
            if (v instanceof File) {
                File f = (File) v;
                head.append("; filename=\"").append(f.getName()).append("\"\r\n")
                        .append("Content-Type: application/octet-stream\r\n\r\n");
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(f)) {
                    out.write(readAll(in));
                }
            } else {
                // Other values are written as their string form, with no Content-Type of their
                // own.
                head.append("\r\n\r\n").append(v);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write("\r\n".getBytes(StandardCharsets.UTF_8));
        }
        // The boundary with two trailing dashes closes the multipart body.
        out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bos.write(buf, 0, n);
        }
        return bos.toByteArray();
    }
}
