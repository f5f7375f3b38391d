/*
 * Base for page-added listeners: subclasses implement invoke, while beginInvoke packs this
 * handler, the callback, state, sender and args into a PageAddedAsyncCall for AsyncInvoker, and
 * endInvoke passes the returned AsyncResult back to AsyncInvoker.
 */
package com.spire.pdf;

import com.spire.doc.packages.AsyncCallback;
import com.spire.doc.packages.AsyncInvoker;
import com.spire.doc.packages.AsyncResult;
import com.spire.doc.packages.EventDelegate;
import com.spire.doc.packages.PageAddedAsyncCall;

public abstract class PageAddedEventHandler extends EventDelegate
{
    public final AsyncResult beginInvoke(Object sender, PageAddedEventArgs args,AsyncCallback callback,Object state)
    {
        return AsyncInvoker.begin(new PageAddedAsyncCall(this, this,callback,state,sender,args));
    }
    public final void endInvoke(AsyncResult result)
    {
        AsyncInvoker.end(this, result);
    }
    public abstract void invoke(Object sender, PageAddedEventArgs args);
}
