/*
 * Holds the connection settings for requests and hands out request builders bound to itself, one
 * kind per HTTP method. The settings are connect and read timeouts plus an optional TLS socket
 * factory and hostname verifier, all fixed by the nested Builder. GET, DELETE and HEAD give a
 * QueryRequestBuilder, which folds parameters into the URL. POST, PUT and PATCH give a
 * BodyRequestBuilder, which carries a content body. The static methods forward cancellation to the
 * shared RequestManager2 instance.
 */
package com.iflytek.drip.client;

import com.iflytek.drip.client.request.BodyRequestBuilder;
import com.iflytek.drip.client.request.QueryRequestBuilder;
import com.iflytek.drip.request.Request;
import com.iflytek.drip.request.RequestManager2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSocketFactory;

public class HttpClient {
    int connectTimeout; //连接超时
    int readTimeout; //数据读取超时
    SSLSocketFactory sslSocketFactory;
    HostnameVerifier hostnameVerifier;

    /**
     * Package-private, so outside code gets instances only through Builder.build(); values are
     * copied, so later builder calls do not change a client already built.
     */
    HttpClient(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
        sslSocketFactory = builder.sslSocketFactory;
        hostnameVerifier = builder.hostnameVerifier;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public SSLSocketFactory getSslSocketFactory() {
        return sslSocketFactory;
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public QueryRequestBuilder get() {
        return new QueryRequestBuilder(this, Request.Method.GET);
    }

    public BodyRequestBuilder post() {
        return new BodyRequestBuilder(this, Request.Method.POST);
    }


    public QueryRequestBuilder delete() {
        return new QueryRequestBuilder(this, Request.Method.DELETE);
    }

    public BodyRequestBuilder put() {
        return new BodyRequestBuilder(this, Request.Method.PUT);
    }

    public QueryRequestBuilder head() {
        return new QueryRequestBuilder(this, Request.Method.HEAD);
    }

    public BodyRequestBuilder patch() {
        return new BodyRequestBuilder(this, Request.Method.PATCH);
    }

    /**
     * Asks the shared RequestManager2 to cancel by the given tag; nothing is logged here.
     */
    public static void log(String tag) {
        RequestManager2.getInstance().cancelByTag(tag);
    }

    public static void cancelAll() {
        RequestManager2.getInstance().cancelAll();
    }


    public static final class Builder {
        /**
         * 超时默认时间
         */
        private final static int DEFAULT_TIMEOUT = 10_000;

        /**
         * Both timeouts start at DEFAULT_TIMEOUT (10_000) unless a setter overrides them.
         */
        int connectTimeout = DEFAULT_TIMEOUT; //连接超时
        int readTimeout = DEFAULT_TIMEOUT; //数据读取超时
        /**
         * Stays null unless set, since both setters reject null; null therefore means "not
         * configured".
         */
        SSLSocketFactory sslSocketFactory;
        HostnameVerifier hostnameVerifier;

        public final Builder connectTimeout(int connectTimeout) {
            // Negative values are rejected, but zero is accepted and stored as is.
            if (connectTimeout < 0) {
                throw new IllegalArgumentException(connectTimeout + " < 0");
            }
            this.connectTimeout = connectTimeout;
            return this;
        }

        public final Builder readTimeout(int readTimeout) {
            if (readTimeout < 0) {
                throw new IllegalArgumentException(readTimeout + " < 0");
            }
            this.readTimeout = readTimeout;
            return this;
        }

        public final Builder sslSocketFactory(SSLSocketFactory sslSocketFactory) {
            if (sslSocketFactory == null) {
                throw new NullPointerException("sslSocketFactory == null");
            }
            this.sslSocketFactory = sslSocketFactory;
            return this;
        }

        public final Builder hostnameVerifier(HostnameVerifier hostnameVerifier) {
            if (hostnameVerifier == null) {
                throw new NullPointerException("hostnameVerifier == null");
            }
            this.hostnameVerifier = hostnameVerifier;
            return this;
        }

        /**
         * May be called more than once; each call returns a new client holding the builder's
         * current values.
         */
        public final HttpClient build() {
            return new HttpClient(this);
        }
    }
}
