package com.sunrain.toolkit.utils.net;

/**
 * Stand-in for the toolkit's HttpRequest: the served com.github.kevinsawicki:http-request does
 * the work; only the builder calls that the plug-in chains return this type.
 */
public class HttpRequest extends com.github.kevinsawicki.http.HttpRequest {

    private HttpRequest(CharSequence url) {
        super(url, METHOD_POST);
    }

    public static HttpRequest post(CharSequence url, boolean encode) {
        return new HttpRequest(encode ? encode(url) : url);
    }

    @Override
    public HttpRequest connectTimeout(int timeout) {
        super.connectTimeout(timeout);
        return this;
    }

    @Override
    public HttpRequest readTimeout(int timeout) {
        super.readTimeout(timeout);
        return this;
    }

    @Override
    public HttpRequest useCaches(boolean useCaches) {
        super.useCaches(useCaches);
        return this;
    }
}
