package com.iflytek.statssdk.entity.param;

/**
 * Upload settings of one log type: at most limit logs in a window of window hours.
 */
public class ParamValue {
    private final int limit;
    private final int window;

    private ParamValue(Builder builder) {
        this.limit = builder.limit;
        this.window = builder.window;
    }

    public int getLimit() {
        return limit;
    }

    public int getWindow() {
        return window;
    }

    public static class Builder {
        private int limit;
        private int window;

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public Builder setWindow(int window) {
            this.window = window;
            return this;
        }

        public ParamValue build() {
            return new ParamValue(this);
        }
    }
}
