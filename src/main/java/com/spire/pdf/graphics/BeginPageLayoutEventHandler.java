/*
 * Base for begin-page-layout handlers. Subclasses implement invoke, and register hands this
 * handler and a subscription to EventDispatcher.subscribe. dispatch packs the handler, watcher,
 * context, sender and arguments into a HandlerInvocation for EventDispatcher.process and returns
 * its Subscription.
 */
package com.spire.pdf.graphics;

import com.spire.doc.packages.EventDispatcher;
import com.spire.doc.packages.EventHandlerBase;
import com.spire.doc.packages.EventSender;
import com.spire.doc.packages.HandlerInvocation;
import com.spire.doc.packages.Subscription;

public abstract class BeginPageLayoutEventHandler extends EventHandlerBase {

    public final Subscription dispatch(Object sender, BeginPageLayoutEventArgs e, EventSender watcher, Object context) {
        return EventDispatcher.process(new HandlerInvocation(this, this, watcher, context, sender, e));
    }

    public abstract void invoke(Object sender, BeginPageLayoutEventArgs e);

    public final void register(Subscription watcher) {
        EventDispatcher.subscribe(this, watcher);
    }
}
