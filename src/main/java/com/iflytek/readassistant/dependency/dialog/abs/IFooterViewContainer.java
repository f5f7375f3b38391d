/*
 * Receives footer button clicks; AbsComposeDialog dispatches them by view id.
 */
package com.iflytek.readassistant.dependency.dialog.abs;

import android.view.View;

public interface IFooterViewContainer {
	void onClickFooterView(View btn);
}
