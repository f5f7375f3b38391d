/*
 * Turns an ActionInfo, or a banner that carries one, into a protocol URL and hands it to
 * ProtocolHandlerFactory.handleUrl. executeAction chooses a branch by the action's type: column,
 * article, activity or common jump, with a toast for anything else. Each branch asks
 * ProtocolHelper for a URL of the matching kind and passes page and currentPage through unchanged.
 * Missing inputs end the call early with a debug log, and in some branches also with a toast on
 * the application context.
 */
package com.iflytek.readassistant.biz.actionprotocol.util;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class ActionUtils {

    private static final String TAG = "ActionUtils";

    /**
     * 执行新的动作
     *
     */
    public static void executeAction(BannerInfo bannerInfo, String page,
                                      String currentPage) {
        // The application context is fetched here only for the toast shown when the banner or its
        // action is missing.
        Context context = ReadAssistantApp.getAppContext();
        if (bannerInfo == null || bannerInfo.getActionInfo() == null) {
            ToastUtils.showToast(context, "动作为空");
            SdkLog.debug(TAG, "executeAction()| action is null");
            return;
        }

        // A banner action of the channel type goes straight to buildAndSendAction, using the
        // banner's name as its title. Any other type falls back to the ActionInfo overload, which
        // does its own type dispatch.
        if (ActionConstants.TYPE_ACTION_WITH_CHANNEL
                .equals(bannerInfo.getActionInfo().getType())) {
            // 使用 banner 的标题组装并分发动作
            buildAndSendAction(bannerInfo.getActionInfo(), bannerInfo.getName(), page,
                    currentPage);
        } else {
            executeAction(bannerInfo.getActionInfo(), page, currentPage);
        }
    }

    /**
     * 执行新的动作
     *
     */
    public static void executeAction(ActionInfo action, String page, String currentPage) {
        Context context = ReadAssistantApp.getAppContext();
        if (action == null ) {
            ToastUtils.showToast(context, "动作为空");
            SdkLog.debug(TAG, "executeAction()| action is null");
            return;
        }

        //当动作为不作为，返回
        if (ActionConstants.DO_NOTHING.equals(action.getAction())){
            // A do-nothing action returns quietly with no toast, unlike a null action.
            SdkLog.debug(TAG, "executeAction()| action is do nothing");
            return;
        }

        SdkLog.debug(TAG, page + "  page:" + currentPage);
        // Each check calls equals on the constant, so a null type matches no branch and ends at
        // the final else with the unsupported-action toast.
        String type = action.getType();
        if (ActionConstants.TYPE_COLUMN.equals(type)) {
            ColumnInfo columnInfo = action.getColumnInfo();
            dispatchAction(columnInfo, page, currentPage);
        } else if (ActionConstants.TYPE_ARTICLE.equals(type)) {
            // 打开详情页
            ArticleInfo articleInfo = action.getArticleInfo();
            handleArticleAction(articleInfo, page, currentPage, context);
        } else if (ActionConstants.TYPE_ACTIVITY.equals(type)) {
            // In the activity branch the title comes from the activity_title key of the action's
            // extra-param JSON, not from a banner name.
            String title = JsonUtils.parseStringOpt(action.getExtraParam(),
                    "activity_title");
            buildAndSendAction(action, title, page, currentPage);
        } else if (ActionConstants.TYPE_COMMON_JUMP.equals(type)) {
            // 普通的协议跳转
            handleCommonJump(action, page, currentPage);
        } else {
            ToastUtils.showToast(context, "暂不支持该动作");
        }
    }

    /**
     * Builds a jump URL from the action's location and extra param plus page and currentPage. A
     * null action or an empty location drops the jump with only a debug log, and no toast is
     * shown.
     */
    private static void handleCommonJump(ActionInfo action, String page,
                                          String currentPage) {
        SdkLog.debug(TAG, "handleCommonJump() actionInfo = " + action + ", page = " + page
                + ", entry = " + currentPage);

        if (action == null) {
            SdkLog.debug(TAG, "handleCommonJump() actionInfo is null");
            return;
        }

        String location = action.getLocation();
        if (TextUtils.isEmpty(location)) {
            SdkLog.debug(TAG, "handleCommonJump() location is empty");
            return;
        }

        // 直接进行分发
        ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateJumpUrl(
                location, action.getExtraParam(), page, currentPage));
    }

    /**
     * The whole ColumnInfo is handed to ProtocolHelper.generateColumnUrl, which decides the layout
     * of the URL.
     */
    private static void dispatchAction(ColumnInfo columnInfo, String page,
                                       String currentPage) {
        ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateColumnUrl(columnInfo,
                page, currentPage));
    }

    /**
     * Only the article id goes into the detail URL. A null ArticleInfo stops here with a toast,
     * and the log text names executeAction because that is where this method is called from.
     */
    private static void handleArticleAction(ArticleInfo articleInfo, String page,
                                            String currentPage, Context context) {
        if (articleInfo == null) {
            ToastUtils.showToast(context, "文章信息为空");
            SdkLog.debug(TAG, "executeAction()| article info is null");
            return;
        }

        ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateViewDetailUrl(articleInfo.getArticleId(),
                page, currentPage));
    }

    /**
     * 执行动作，但是不携带标题
     *
     */
    private static void executeActionWithoutTitle(ActionInfo action,
                                                  String page, String currentPage) {
        buildAndSendAction(action, "", page, currentPage);
    }

    /**
     * 组装参数并分发动作
     *
     */
    private static void buildAndSendAction(ActionInfo action, String title,
                                           String page, String currentPage) {
        // The business data is built first from the action's share fields. If it comes out empty, the
        // action is abandoned with a toast and nothing is dispatched.
        String params = ProtocolHelper.buildActivityJson(action.isUnlocked(), action.getSpeakerInfoList(),
                action.getShareTitle(), action.getShareContent(), action.getImageUrl());
        // An empty parameter string aborts the dispatch, so no browse URL is built without
        // business data.
        if (StringUtils2.isEmpty(params)) {
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), "组装参数失败");
            return;
        }

        if (StringUtils2.isEmpty(title)) {
            // 没有标题的时候，使用默认的标题
            title = "";
        }

        // 最后，在进行分发
        ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateBrowseUrl(title,
                action.getLinkUrl(), params, page, currentPage));
    }

}
