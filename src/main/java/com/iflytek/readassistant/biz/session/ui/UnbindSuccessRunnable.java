/*
 * Finishes an unbind on the UI thread. It always clears loading. On a success code it confirms the
 * unbind by platform name, resets that platform's row and flag, and records an event. Otherwise it
 * shows the unbind-error message.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.model.Response;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class UnbindSuccessRunnable implements Runnable {
    final UnbindCallback callback;
    final Response response;

    UnbindSuccessRunnable(UnbindCallback callback, Response response) {
        this.callback = callback;
        this.response = response;
    }

    @Override
    public void run() {
        AccountBindActivity.showLoading(callback.unbindTask.activity, false);
        // onSuccess can still deliver a failure code, so only a success code changes the UI.
        if (callback.isSuccessCode(response)) {
            // For example, platformName "QQ" produces "已解除QQ绑定".
            callback.unbindTask.activity.showError2("已解除" + callback.unbindTask.platformName + "绑定");
            // Each case clears one platform's flag, account text and bind label. With the flag
            // false, the next tap in AccountBindClickListener runs the app check again and records
            // d_state "0".
            switch (callback.unbindTask.authType) {
                case "wx":
                    callback.unbindTask.activity.isLoading = false;
                    callback.unbindTask.activity.wxText.setText("");
                    // The bind label goes back to the "去绑定" text in the yellow color.
                    AccountBindActivity.setAccountText(callback.unbindTask.activity, callback.unbindTask.activity.bindWxText, "去绑定", R.color.yellow_F39D3C);
                    break;
                case "qq":
                    callback.unbindTask.activity.isBinding = false;
                    callback.unbindTask.activity.qqText.setText("");
                    AccountBindActivity.setAccountText(callback.unbindTask.activity, callback.unbindTask.activity.bindQqText, "去绑定", R.color.yellow_F39D3C);
                    break;
                case "wb":
                    callback.unbindTask.activity.isUnbinding = false;
                    callback.unbindTask.activity.wbText.setText("");
                    AccountBindActivity.setAccountText(callback.unbindTask.activity, callback.unbindTask.activity.bindWbText, "去绑定", R.color.yellow_F39D3C);
                    break;
                default:
                    break;
            }

            // 解绑事件
            DataStatisticsHelper.recordOpEventWithBuilder("FT29018",
                    EventExtraBuilder.create().setExtra("d_state", "0"));
        } else {
            callback.unbindTask.activity.showError2("解绑异常");
        }
    }
}
