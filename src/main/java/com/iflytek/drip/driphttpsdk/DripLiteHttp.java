package com.iflytek.drip.driphttpsdk;

import com.iflytek.drip.driphttpsdk.builder.GetBuilder;
import com.iflytek.drip.driphttpsdk.builder.PostBuilder;
import com.iflytek.drip.driphttpsdk.request.Request;

/**
 * The HTTP client: holds the timeouts and makes request builders. Settings are copied from a
 * Builder once; every builder made here keeps a reference to this client.
 */
public class DripLiteHttp {
    int connectTimeout;
    int readTimeout;

    DripLiteHttp(Builder builder) {
        connectTimeout = builder.connectTimeout;
        readTimeout = builder.readTimeout;
    }

    /**
     * In milliseconds.
     */
    public int getConnectTimeout() {
        return connectTimeout;
    }

    /**
     * In milliseconds.
     */
    public int getReadTimeout() {
        return readTimeout;
    }

    /**
     * Parameters of a GET go into the url.
     */
    public GetBuilder get() {
        return new GetBuilder(this, Request.RequestMethod.GET);
    }

    /**
     * A POST carries a RequestBody.
     */
    public PostBuilder post() {
        return new PostBuilder(this, Request.RequestMethod.POST);
    }

    /**
     * Both timeouts start at 10 s.
     */
    public static final class Builder {
        private static final int DEFAULT_TIMEOUT = 10_000;
        int connectTimeout = DEFAULT_TIMEOUT;
        int readTimeout = DEFAULT_TIMEOUT;

        public Builder connectTimeout(int connectTimeout) {
            if (connectTimeout < 0) {
                throw new IllegalArgumentException(connectTimeout + " < 0");
            }
            this.connectTimeout = connectTimeout;
            return this;
        }

        public Builder readTimeout(int readTimeout) {
            if (readTimeout < 0) {
                throw new IllegalArgumentException(readTimeout + " < 0");
            }
            this.readTimeout = readTimeout;
            return this;
        }

        public DripLiteHttp build() {
            return new DripLiteHttp(this);
        }
    }
}
