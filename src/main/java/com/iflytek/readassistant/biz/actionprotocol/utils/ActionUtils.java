/*
 * Turns a banner or action description into a protocol URL and passes it to
 * ProtocolHandlerFactory.handle. executeAction rejects null or do-nothing actions. It then
 * branches on the action type to build a column, view-detail, browse or common-jump URL through
 * ProtocolHelper. Unsupported types only show a toast. The caller's page and entry values are
 * passed unchanged into every URL generator.
 */
package com.iflytek.readassistant.biz.actionprotocol.utils;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.actionprotocol.presenter.ProtocolHelper;
import com.iflytek.readassistant.route.banner.entities.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logging;

public class ActionUtils {
    private static final String TAG = "ActionUtils";

    /**
     * 执行动作
     * @param info
     * @param page
     * @param entry
     */
    public static void executeAction(BannerInfo info, String page, String entry){
        Context context = ReadAssistantApp.getAppContext();
        // A banner without an action shows a toast and stops before any type is read.
        if(info == null || info.getActionInfo() == null){
            ToastUtils.toast(context, "动作为空");
            Logging.d(TAG, "executeAction()| action is null");
            return;
        }
        // New-message banners skip the type switch and open as an activity page titled with the
        // banner's name; every other type goes to the ActionInfo overload.
        if(ActionConstant.TYPE_NEW_MESSAGE.equals(info.getActionInfo().getType())){
            handleActionToActivity(info.getActionInfo(), info.getName(), page, entry);
        }else{
            executeAction(info.getActionInfo(), page, entry);
        }
    }

    /**
     * 执行动作
     * @param info
     * @param page
     * @param entry
     */
    public static void executeAction(ActionInfo info,String page,String entry){
        Context context = ReadAssistantApp.getAppContext();
        if(info == null){
            ToastUtils.toast(context, "动作为空");
            Logging.d(TAG, "executeAction()| action is null");
            return;
        }

        // The do-nothing code is compared with the action field rather than the type, so such an
        // action returns silently before any type is examined.
        if(ActionConstant.ACTION_NONE.equals(info.getAction())){
            Logging.d(TAG, "executeAction()| action is do nothing");
            return;
        }
        Logging.d(TAG,page+"  page:"+entry);
        // The type codes are 1 column, 2 article, 3 activity page and 4 common jump. Type 5 is
        // handled only by the BannerInfo overload, so an ActionInfo of type 5 reaching here gets
        // the unsupported toast.
        String type = info.getType();

        // 跳转到栏目
        if(ActionConstant.TYPE_COLUMN.equals(type)){
            handleActionToColumnDetail(info.getColumnInfo(), page, entry);
        }

        // 跳转到文章
        else if(ActionConstant.TYPE_ARTICLE.equals(type)){
            handleActionToArticleDetail(info.getArticleInfo(),page,entry, context);
        }

        // 跳转到活动页
        else if(ActionConstant.TYPE_ACTIVITY.equals(type)){
            // The page title is read from the activity_title key of the extra parameter JSON,
            // whereas the banner path uses the banner name.
            String title = JsonUtils.parseStringOpt(info.getExtraParam(), "activity_title");
            handleActionToActivity(info, title, page, entry);
        }

        // 通用类型跳转
        else if(ActionConstant.TYPE_COMMON_JUMP.equals(type)){
            handleCommonJump(info, page, entry);
        }

        // 未支持的类型
        else {
            ToastUtils.toast(context, "暂不支持该动作");
        }
    }

    /**
     * 通用跳转类型的动作
     * @param actionInfo
     * @param page
     * @param entry
     */
    private static void handleCommonJump(ActionInfo actionInfo, String page, String entry) {
        Logging.d(TAG, "handleCommonJump() actionInfo = " + actionInfo + ", page = " + page
                + ", entry = " + entry);

        // A null action or empty location is only logged, with no toast, unlike the null checks in
        // executeAction.
        if(null == actionInfo) {
            Logging.d(TAG, "handleCommonJump() actionInfo is null");
            return;
        }

        String location = actionInfo.getLocation();
        if(TextUtils.isEmpty(location)) {
            Logging.d(TAG, "handleCommonJump() location is empty");
            return;
        }

        // location selects the jump target; the raw extra parameter is forwarded together with
        // page and entry.
        String url = ProtocolHelper.generateJumpUrl(location, actionInfo.getExtraParam(),
                page, entry);
        ProtocolHandlerFactory.handle(url);
    }

    /**
     * 2.动作跳转到栏目
     * @param columnInfo
     */
    private static void handleActionToColumnDetail(ColumnInfo columnInfo,String page,String entry){
        String url = ProtocolHelper.generateColumnUrl(columnInfo, page, entry);
        ProtocolHandlerFactory.handle(url);
    }

    /**
     * 3.动作跳转到文章详情
     * @param article
     */
    private static void handleActionToArticleDetail(ArticleInfo article,String page,String entry,Context context){
        if(article == null){
            ToastUtils.toast(context, "文章信息为空");
            Logging.d(TAG, "executeAction()| article info is null");
            return;
        }
        // Only the article id goes into the view-detail URL; the rest of the ArticleInfo is not
        // passed on from here.
        String url = ProtocolHelper.generateViewDetailUrl(article.getArticleId(), page, entry);
        ProtocolHandlerFactory.handle(url);
    }

    /**
     * 4.动作跳转到活动详情
     * @param actionInfo
     */
    private static void handleActionToActivity(ActionInfo actionInfo, String page, String entry){
        handleActionToActivity(actionInfo, "", page, entry);
    }

    private static void handleActionToActivity(ActionInfo actionInfo, String title, String page, String entry) {
        // The unlock state, speaker list, share title and content, and image URL are packed into
        // one business data string; an empty result aborts with a toast instead of opening a page
        // without it.
        String businessData = ProtocolHelper.generateActivityBusinessData(actionInfo.isUnlock(),
                actionInfo.getSpeakerInfoList(), actionInfo.getShareTitle(),
                actionInfo.getShareContent(), actionInfo.getImageUrl());

        if(StringUtils.isEmpty(businessData)) {
            ToastUtils.toast(ReadAssistantApp.getAppContext(), "组装参数失败");
            return;
        }

        // A null or empty title becomes an empty string before the browse URL is built around the
        // action's link URL.
        String url = ProtocolHelper.generateBrowseUrl(StringUtils.isEmpty(title)?"":title,
                actionInfo.getLinkUrl(), businessData, page, entry);
        ProtocolHandlerFactory.handle(url);
    }
}
