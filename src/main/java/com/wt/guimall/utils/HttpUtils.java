/*
 * One lazily built instance owns a pool of three threads. Each public method builds a byte body,
 * either UTF-8 JSON or a multipart file part. It then runs request on a pool thread, and send
 * queues the resulting text on the caller's Handler under the caller's what. Replies, HTTP errors
 * and exceptions all arrive as text in obj, so the receiver has to tell them apart by content.
 */
package com.wt.guimall.utils;

import android.os.Handler;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Posts to the back end off the main thread and hands the reply body to the caller's handler as a Message with the
 * caller's what and obj = the body; after a failure obj is the failure's text, so it is never null.
 */
public class HttpUtils {

    /**
     * Marks the start and end of the multipart part. The same string goes into the Content-Type
     * header, and it must not occur inside the file bytes.
     */
    private static final String BOUNDARY = "----GuiMallBoundary7d4a6b";
    private static HttpUtils instance;
    /**
     * Up to three requests run at once and later ones wait in the pool's queue. No shutdown is
     * ever called, because the single instance is held statically.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    /**
     * synchronized so that two threads making the first call at the same time cannot build two
     * instances, each with its own pool.
     */
    public static synchronized HttpUtils getInstance() {
        if (instance == null) {
            instance = new HttpUtils();
        }
        return instance;
    }

    /** Posts json as the body, with the token also sent as the header "token". */
    public void postJsonWithHeader(String url, String json, int what, String token, Handler handler) {
        // Encoded on the caller's thread. A null json throws here, before anything is queued.
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        post(url, "application/json; charset=utf-8", token, body, what, handler);
    }

    /** Uploads the image file at path as the multipart/form-data field "file". */
    public void postImageOneNoProgress(String url, String path, int what, Handler handler) {
        executor.execute(() -> {
            byte[] body;
            try {
                File file = new File(path);
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // The part header is the boundary line, then the field name file with the file's
                // own name, then the fixed type image/jpeg, then the blank line that ends the
                // headers.
                out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                        + file.getName() + "\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                try (InputStream in = new FileInputStream(file)) {
                    copy(in, out);
                }
                // The closing boundary ends in two dashes, which tells the server that no part
                // follows.
                out.write(("\r\n--" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8));
                body = out.toByteArray();
            } catch (IOException e) {
                // A missing or unreadable file is reported like a network failure. Its exception
                // text goes to the handler and no request is made.
                send(handler, what, e.toString());
                return;
            }
            // The token is null, so uploads send no token header.
            send(handler, what, request(url, "multipart/form-data; boundary=" + BOUNDARY, null, body));
        });
    }

    private void post(String url, String type, String token, byte[] body, int what, Handler handler) {
        executor.execute(() -> send(handler, what, request(url, type, token, body)));
    }

    /**
     * Returns the body on a 2xx reply. On other codes it returns "HTTP <code> <message>", and
     * after an IOException it returns the exception's text.
     */
    private static String request(String url, String type, String token, byte[] body) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            // Allows 15 s to connect and 30 s between reads. A timeout surfaces as an IOException
            // and comes back as text.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // Must be set before getOutputStream, which otherwise refuses to open a stream for
            // writing the body.
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", type);
            if (token != null) {
                conn.setRequestProperty("token", token);
            }
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body);
            }
            // getResponseCode waits for the status line. The body was already written and the
            // stream closed by the try block above.
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                return "HTTP " + code + " " + conn.getResponseMessage();
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                copy(in, out);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return e.toString();
        } finally {
            // Runs after every return, including the error ones, so each connection is released.
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Reads until read returns -1 and writes only the n bytes each read filled, so a short
        // last read adds no stale bytes from the buffer.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    private static void send(Handler handler, int what, String obj) {
        // obtainMessage reuses a pooled Message. sendMessage queues it on the handler's looper, so
        // the caller's handleMessage runs on that looper's thread, not on the pool thread.
        handler.sendMessage(handler.obtainMessage(what, obj));
    }
}
