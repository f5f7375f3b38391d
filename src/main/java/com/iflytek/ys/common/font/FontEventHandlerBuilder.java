package com.iflytek.ys.common.font;

/**
 * Builds an event handler for one activity: setSupported turns font handling on (setActive),
 * setApplied decides whether the current scale is applied to a newly created layout, and
 * build(autoFactory) decides whether attach installs the font LayoutInflater factory.
 */
public class FontEventHandlerBuilder {

    private boolean supported;
    private boolean applied = true;
    private boolean immediate;

    public FontEventHandlerBuilder setSupported(boolean supported) {
        this.supported = supported;
        return this;
    }

    public FontEventHandlerBuilder setApplied(boolean applied) {
        this.applied = applied;
        return this;
    }

    public FontEventHandlerBuilder setImmediate(boolean immediate) {
        this.immediate = immediate;
        return this;
    }

    public FontEventHandler build(boolean autoFactory) {
        FontEventHandler handler = FontFactory.createEventHandler();
        handler.setActive(supported).setImmediate(immediate).setAutoFactory(autoFactory);
        handler.setApplyOnCreate(applied);
        return handler;
    }

    public FontEventHandler build() {
        return build(true);
    }
}
