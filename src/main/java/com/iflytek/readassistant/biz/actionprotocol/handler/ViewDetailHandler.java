/*
 * Handles the viewDetail protocol action. With Home alive and a network available, it shows a
 * loading dialog on the top activity and requests the article named by "articleId", leaving
 * display to ArticleFetchCallback. Without Home, the parameters are enqueued with the dispatcher
 * and false is returned.
 */
package com.iflytek.readassistant.biz.actionprotocol.handler;

import android.app.Activity;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.subscribe.article.ArticleDetailWithUrlRequestHelper;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.ys.core.app.ActivityStack;
import com.iflytek.ys.core.bitmap.ToastUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.net.URLDecoder;
import java.util.Map;

/**
 * 查看正文
 */
public class ViewDetailHandler  extends ProtocolHandler {
    private static final String TAG = "ViewDetailHandler";

    @Override
    protected String getAction() {
        return TAG;
    }

    @Override
    protected boolean handle(Map<String, String> paramMap) {
        SdkLog.debug(TAG, "handleImpl() paramMap = " + paramMap);
        final boolean isHomeOn = ActivityStack.getInstance().isActivityExist(Home.class);
        // The Home check runs before the null check, so a null map is enqueued as well.
        if (!isHomeOn) {
            ProtocolDispatcher.getInstance().enqueueWithParams("viewDetail",
                    paramMap);
            return false;
        }

        if (paramMap == null) {
            return false;
        }
        String articleId = paramMap.get("articleId");
        if (TextUtils.isEmpty(articleId)) {
            SdkLog.debug(TAG, "handleImpl() articleId is empty");
            return false;
        }

        String encodedExtraStr = paramMap.get("extra");
        // extra is URL-decoded once here; ArticleFetchCallback receives this decoded string
        // together with the untouched map.
        final String extraDecoded = !TextUtils.isEmpty(encodedExtraStr) ?
                URLDecoder.decode(encodedExtraStr) : encodedExtraStr;

        // When offline, a toast is shown and false is returned, with no request made.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ToastUtils.showToast(appContext, "网络未连接");
            return false;
        }
        Activity activity = ActivityStack.getInstance().getTopActivity();
        // With no top activity, neither dialog nor request is made, yet true is still returned.
        if (activity != null) {
            final LoadingDialog dialog = new LoadingDialog(activity);
            dialog.setHintText("正在获取内容");
            dialog.show();

            ArticleDetailWithUrlRequestHelper articleDetailWithUrlRequestHelper = new ArticleDetailWithUrlRequestHelper();
            articleDetailWithUrlRequestHelper.requestByUrl(
                    "2", articleId,
                    new ArticleFetchCallback(this, dialog, extraDecoded, paramMap));
        }
        return true;
    }

}
