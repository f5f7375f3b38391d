/*
 * Contract to init, create an entry view, recognize that view, and refresh its data with a
 * Context.
 */
package com.iflytek.readassistant.route.hotexpress;

import android.content.Context;
import android.view.View;

public interface IHotExpressModule {

	void init();

	View createHotExpressEntryView(Context context);

	boolean isHotExpressEntryView(View entryView);

	void refreshData(Context context, View entryView);
}
