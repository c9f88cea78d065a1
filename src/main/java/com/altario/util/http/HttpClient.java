/*
 * Sends one HttpRequest as a plain-text UTF-8 POST and returns the response body as a string. Any
 * status other than 200 becomes an IOException. The connection is opened, used and disconnected
 * within the one call.
 */
package com.altario.util.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public final class HttpClient {

    /**
     * Used for both connecting and each read, so a connect or a read that waits more than 15
     * seconds fails with an exception.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    private HttpClient() {
    }

    /**
     * POST 请求体并返回响应文本
     *
     * @throws IOException 服务器不可达或状态码不是 200
     */
    public static String execute(HttpRequest request) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8");
            // The body has to be fully written and the stream closed before getResponseCode, which
            // completes the request and waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(request.getBody().getBytes(StandardCharsets.UTF_8));
            }
            int status = connection.getResponseCode();
            // Other 2xx codes such as 204 also count as failure here, and an error response's body
            // is not read.
            if (status != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + status + " from " + request.getUrl());
            }
            try (InputStream in = connection.getInputStream()) {
                // The whole response is buffered before decoding, so multi-byte UTF-8 characters
                // split across reads are decoded whole.
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
                return new String(out.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }
}
