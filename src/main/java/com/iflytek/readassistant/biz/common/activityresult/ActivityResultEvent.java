/*
 * Carries one activity result (the request code, result code and returned Intent) from
 * NoViewForResultActivity to subscribers of the EXTERNAL event bus. Every field has a setter, so a
 * subscriber that changes one changes what later readers of the same event object see.
 */
package com.iflytek.readassistant.biz.common.activityresult;

import android.content.Intent;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ActivityResultEvent extends EventBaseParam {
    private int requestCode;
    private int resultCode;
    /**
     * May be null, since the result Intent handed to onActivityResult is nullable.
     */
    private Intent data;

    public ActivityResultEvent(int requestCode, int resultCode, Intent data) {
        super("", "");
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public Intent getData() {
        return data;
    }

    public void setData(Intent data) {
        this.data = data;
    }
}
