/*
 * Holds a level and two flags built through a nested Builder; fields default to 0 and false when
 * not set. build returns the same instance that the builder keeps writing to, so setters called
 * after build change the config that was already returned. newBuilder and the public Builder
 * constructor both give a fresh builder.
 */
package com.iflytek.readassistant.dependency.base.config;

public class ReadConfig {
    private int level;
    private boolean enabled;
    private boolean debug;

    public int getLevel() {
        return level;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private ReadConfig() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public boolean isDebug() {
        return debug;
    }

    public static class Builder {
        private ReadConfig config;

        public Builder() {
            this.config = new ReadConfig();
        }

        public Builder setLevel(int level) {
            config.level = level;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            config.enabled = enabled;
            return this;
        }

        public Builder setDebug(boolean debug) {
            config.debug = debug;
            return this;
        }

        public ReadConfig build() {
            return config;
        }
    }
}
