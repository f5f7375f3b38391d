/*
 * Abstract delegate for field-update events: subclasses implement invoke, beginInvoke wraps this
 * handler, the sender, the arguments, the callback and a state object in an invocation handed to
 * AsyncInvoker, and register passes a returned AsyncResult to AsyncInvoker.endInvoke.
 */
package com.spire.doc.fields;

import com.spire.doc.packages.AsyncResult;
import com.spire.doc.packages.AsyncInvoker;
import com.spire.doc.packages.DelegateBase;
import com.spire.doc.packages.UpdateFieldsInvocation;
import com.spire.doc.packages.AsyncCallback;

public abstract class UpdateFieldsHandler extends DelegateBase {
	public final void register(AsyncResult delegate) {
		AsyncInvoker.endInvoke(this, delegate);
	}

	public final AsyncResult beginInvoke(Object sender, IFieldsEventArgs args, AsyncCallback callback, Object object) {
		return AsyncInvoker.beginInvoke(new UpdateFieldsInvocation(this, this, callback, object, sender, args));
	}

	public abstract void invoke(Object sender, IFieldsEventArgs args);

}
