/*
 * Holds the address and body text of one POST, both fixed at construction; HttpClient sends the
 * body as UTF-8.
 */
package com.altario.util.http;

/**
 * 一次 POST 请求：地址与（已加密的）请求体
 */
public class HttpRequest {

    private final String url;
    private final String body;

    public HttpRequest(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public String getUrl() {
        return url;
    }

    public String getBody() {
        return body;
    }
}
