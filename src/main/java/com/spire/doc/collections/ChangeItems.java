package com.spire.doc.collections;

import com.spire.doc.DocumentObject;
import com.spire.doc.packages.ChangeCallback;
import com.spire.doc.packages.ChangeContext;
import com.spire.doc.packages.ChangeDispatcher;
import com.spire.doc.packages.ChangeRecord;
import com.spire.doc.packages.ChangeTracker;

/**
  Represents a Change item interface.
*/
public abstract class ChangeItems extends ChangeTracker
{
    /**
     * Runs the specified callback method before and after each changing operation.
     *
     * @param callback Callback that is executed before and after any change made on the object
     */
    public final void run(ChangeCallback callback)
    {
        // Hands this object and the callback to ChangeDispatcher, which runs the callback around
        // each change.
        ChangeDispatcher.dispatch(this, callback);
    }


    /**
    Runs specific callback method after target method.

    @param type the type of change.
    @param sender the object which raise event.
    */
    public abstract void invoke(ChangeItemsType type, DocumentObject sender);

    /**
    Creates a specific Change from current ChangeItems.

    @param type the type of change.
    @param sender the object which raise event.
    @param context the change context.
    @param data the changed data.
    */
    public final ChangeCallback createChange(ChangeItemsType type, DocumentObject sender, ChangeContext context, Object data)
    {
        // The record holds this object twice, with the context, data, type and sender, and is
        // wrapped as a callback.
        return  ChangeDispatcher.wrap(new ChangeRecord(this, this, context, data, type, sender));
    }
}
