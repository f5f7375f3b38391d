/*
 * Finishes a bind request on the UI thread. It always clears loading, then either confirms the
 * bind and reloads the bind info, or shows the bind-error message.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.account.model.Response;

class BindSuccessRunnable implements Runnable {

    final BindCallback bindCallback;
    final Response response;

    BindSuccessRunnable(BindCallback bindCallback, Response response) {
        this.bindCallback = bindCallback;
        this.response = response;
    }

    @Override
    public void run() {
        AccountBindActivity.showLoading(bindCallback.snsListener.activity, false);
        // A response can reach onSuccess and still carry a failure code, so the code is checked
        // here.
        if (bindCallback.isSuccessCode(response)) {
            String authTitle = null;
            // Maps the platform key from SnsAuthListener to a display name. For example, "qq"
            // produces "QQ绑定成功,后续可以使用\nQQ直接登录".
            switch (bindCallback.snsListener.authType) {
                case "qq":
                    authTitle = "QQ";
                    break;
                case "wx":
                    authTitle = "微信";
                    break;
                case "wb":
                    authTitle = "微博";
                    break;
                default:
                    break;
            }
            bindCallback.snsListener.activity.showError2(authTitle + "绑定成功,后续可以使用\n" + authTitle + "直接登录");
            // Reloads the bind info so the rows show the newly bound account.
            bindCallback.snsListener.activity.queryBindInfo();
        } else {
            bindCallback.snsListener.activity.showError2("绑定异常");
        }
    }
}
