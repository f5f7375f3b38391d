/*
 * Fixes the common dialog's window theme to R.style.BaseDialog unless the caller passes its own
 * theme resource id.
 */
package com.iflytek.readassistant.dependency.dialog.abs;

import android.content.Context;

import com.iflytek.readassistant.dependency.R;

public abstract class AbsBaseDialog extends AbsCommonDialog {

    public AbsBaseDialog(Context context) {
        super(context, R.style.BaseDialog);
    }

    public AbsBaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
