/*
 * Builds user-behaviour reports and hands them to one UserActionUploadHelper for upload. Each
 * record method logs its arguments and wraps them as key/value UserActionEntry objects named by
 * ActionParamKeys. It puts those entries into one UserAction tagged with an action name, then
 * sends a list of actions together with the caller's callback. The batch variants build one
 * UserAction per input item and send them all in one call. All callers go through the lazily
 * created singleton, so they share one sender.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录用户行为并上报
 */
public class UserActionManager {

    private static final String TAG = "UserActionManager";
    /**
     * Used by every record method; the manager does no uploading itself.
     */
    private UserActionUploadHelper sender;
    /**
     * Set on the first getInstance call; later calls return the same object.
     */
    private static UserActionManager instance;

    private UserActionManager() {
        // The sender is built here, before any record method can run, so it is non-null once
        // getInstance returns.
        sender = new UserActionUploadHelper();
    }

    /**
     * Double-checked creation: the outer null test avoids locking once the instance exists, and
     * the inner test stops two threads that both saw null from creating two managers.
     */
    public static final UserActionManager getInstance() {
        if (instance == null) {
            synchronized (UserActionManager.class) {
                if (instance == null) {
                    instance = new UserActionManager();
                }
            }
        }
        return instance;
    }

    /**
     * 点击行为click
     */
    public void recordClickAction(final String articleId, final String type,
                                  final String source, final ResultCallback<Object> callback) {

        // Reports a click with three entries in the order articleId, source, type, which is not
        // the parameter order. No value is checked, so null or empty strings are passed on as
        // given.
        SdkLog.debug(TAG, "recordClickAction()| articleId = " + articleId
                + ", type = " + type + ", source = " + source);

        // A fresh entry list per call, so actions never share entries.
        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
        UserActionEntry param2 = createParam(ActionParamKeys.SOURCE, source);
        UserActionEntry param3 = createParam(ActionParamKeys.TYPE, type);
        entries.add(param1);// 1-articleId
        entries.add(param2);// 2-source
        entries.add(param3);// 3-type

        // The single action is wrapped in a list because sendUserActions takes a list; the batch
        // methods put several actions into that same list type.
        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("click");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);

    }

    /**
     * 播报行为broadcast
     */
    public void recordBroadcastAction(final String articleId, final String type, final String speakerId, final String vcn,
                                      final String startTime, final String endTime,
                                      final ResultCallback<Object> callback) {

        // startTime and endTime must be decimal strings that Long.parseLong accepts, because the
        // debug line parses them for formatting; otherwise a NumberFormatException is thrown
        // before anything is sent. The entries get the raw strings, not the formatted ones. For
        // example, startTime "90" is logged through DateTimeUtils.formatSeconds but sent as "90".
        SdkLog.debug(TAG, "recordBroadcastAction()| articleId = " + articleId
                + ", type = " + type
                + ", speakerId = " + speakerId
                + ", vcn = " + vcn
                + ", startTime = " + DateTimeUtils.formatSeconds(Long.parseLong(startTime))
                + ", endTime = " + DateTimeUtils.formatSeconds(Long.parseLong(endTime)));

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
        UserActionEntry param2 = createParam(ActionParamKeys.TYPE, type);
        UserActionEntry param3 = createParam(ActionParamKeys.SPEAKER_ID, speakerId);
        UserActionEntry param4 = createParam(ActionParamKeys.VCN, vcn);
        UserActionEntry param5 = createParam(ActionParamKeys.START_TIME, startTime);
        UserActionEntry param6 = createParam(ActionParamKeys.END_TIME, endTime);
        entries.add(param1);// 1-articleId
        entries.add(param2);// 2-type
        entries.add(param3);// 3-speaker
        entries.add(param4);// 4-vcn
        entries.add(param5);// 5-starttime
        entries.add(param6);// 6-endtime

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("broadcast");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 取消／收藏文章行为favorite／cancelfavorite
     */
    public void recordFavoriteAction(final String actionName, final String articleId, final String type,
                                     final String source, final ResultCallback<Object> callback) {

        // The action name comes from the caller and is not checked, so one method reports both
        // adding and removing a favourite. Entries are articleId, type and source, in that order.
        SdkLog.debug(TAG, "recordFavoriteAction()| action = "
                + actionName + ", articleId = " + articleId + ", type = " + type
                + ", source = " + source);

        final List<UserActionEntry> entries = new ArrayList<>();
        UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
        UserActionEntry param2 = createParam(ActionParamKeys.TYPE, type);
        UserActionEntry param3 = createParam(ActionParamKeys.SOURCE, source);
        entries.add(param1);// 1-articleId
        entries.add(param2);// 2-type
        entries.add(param3);// 3-source

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction(actionName);
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 取消／收藏文章行为favorite／cancelfavorite
     */
    public void recordFavoriteActions(final String actionName, List<HashMap<String, String>> extraMapList,
                                      final ResultCallback<Object> callback) {

        // Batch form of recordFavoriteAction. It reads articleId, type and source from each map by
        // their ActionParamKeys names, builds one action per map and sends them all in one upload.
        SdkLog.debug(TAG, "recordFavoriteAction()| action = "
                + actionName + ", extraMapList = " + extraMapList);

        // When CollectionUtils reports the list empty, the method returns without calling the
        // uploader or the callback, so a caller waiting on the callback gets no result.
        if (CollectionUtils.isEmpty(extraMapList)) {
            return;
        }

        final List<UserAction> actions = new ArrayList<>();
        for (HashMap<String, String> extraMap : extraMapList) {
            // Null maps are skipped. A map that lacks a key still yields an action, with null as
            // that entry's value because HashMap.get returns null. For example, three maps with
            // the middle one null produce two actions.
            if (extraMap == null) {
                continue;
            }

            String articleId = extraMap.get(ActionParamKeys.ARTICLE_ID);
            String type = extraMap.get(ActionParamKeys.TYPE);
            String source = extraMap.get(ActionParamKeys.SOURCE);

            // A new entry list per map, so each action owns its own entries.
            final List<UserActionEntry> entries = new ArrayList<>();
            UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
            UserActionEntry param2 = createParam(ActionParamKeys.TYPE, type);
            UserActionEntry param3 = createParam(ActionParamKeys.SOURCE, source);
            entries.add(param1);// 1-articleId
            entries.add(param2);// 2-type
            entries.add(param3);// 3-source

            final UserAction userAction = new UserAction();
            userAction.setAction(actionName);
            userAction.setEntrys(entries);
            actions.add(userAction);
        }
        // If every map was null, the action list is empty but is still sent.
        sender.sendUserActions(actions, callback);
    }

    /**
     * 取消／订阅行为subscribe／unsubscribe
     */
    public void recordSubscribeAction(final String actionName, final String subId, final ResultCallback<Object> callback) {
        // One action with a single subId entry; actionName is passed through as the caller gives
        // it.
        SdkLog.debug(TAG, "recordSubscribeAction()| action= " + actionName + " subId= " + subId);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.SUB_ID, subId);
        entries.add(param1); // 1-subscribe id

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction(actionName);
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 取消／订阅行为subscribe／unsubscribe
     */
    public void recordSubscribeActions(final String actionName, final List<String> subIdList, final ResultCallback<Object> callback) {
        // subIdList must be non-null, since the loop iterates it directly. Empty ids are skipped,
        // so ["a", "", "b"] yields two actions; if all ids are empty, an empty action list is
        // still passed to the uploader.
        SdkLog.debug(TAG, "recordSubscribeAction()| action= " + actionName + " subIdList= " + subIdList);

        final List<UserAction> actions = new ArrayList<>();

        for (String subId : subIdList) {
            if(StringUtils.isEmpty(subId)) continue;
            final List<UserActionEntry> entries = new ArrayList<>();
            UserActionEntry param1 = createParam(ActionParamKeys.SUB_ID, subId);
            entries.add(param1); // 1-subscribe id

            final UserAction userAction = new UserAction();
            userAction.setAction(actionName);
            userAction.setEntrys(entries);
            actions.add(userAction);
        }
        sender.sendUserActions(actions, callback);
    }

    /**
     * 搜索行为search
     */
    public void recordSearchAction(final String searchWords, final String stype, final String sresult
            , final ResultCallback<Object> callback) {
        // Three entries: searchwords, stype, and sresult under SRESULT_KEY.
        SdkLog.debug(TAG, "recordSearchAction()| searchwords = " + searchWords + ", stype = " + stype + ", sresult = " + sresult);
        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.SEARCH_WORDS, searchWords);
        UserActionEntry param2 = createParam(ActionParamKeys.STYPE, stype);
        UserActionEntry param3 = createParam(ActionParamKeys.SRESULT_KEY, sresult);
        entries.add(param1);// 1-searchwords
        entries.add(param2);// 2-stype
        entries.add(param3);// 3-sresult

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("search");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 分享行为share
     */
    public void recordShareAction(final String articleId, final String type, final String source
            , final ResultCallback<Object> callback) {
        // Carries the same three keys as a click, but in the order articleId, type, source.
        SdkLog.debug(TAG, "recordShareAction()| articleId = " + articleId
                + ", type = " + type
                + ", source = " + source);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
        UserActionEntry param2 = createParam(ActionParamKeys.TYPE, type);
        UserActionEntry param3 = createParam(ActionParamKeys.SOURCE, source);
        entries.add(param1);// 1-articleId
        entries.add(param2);// 2-type
        entries.add(param3);// 3-source

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("share");
        userAction.setEntrys(entries);
        actions.add(userAction);
        sender.sendUserActions(actions, callback);
    }
    /**
     * 活动分享行为activityshare
     */
    public void recordShareEarnRewardAction(final String articleId, final String shareId, final String activityStr
            , final ResultCallback<Object> callback) {
        // Entries are articleId, shareId and activityStr; none of the values is checked before
        // sending.
        SdkLog.debug(TAG, "recordShareEarnRewardAction() articleId = " + articleId
                + ", shareId = " + shareId
                + ", activityStr = " + activityStr);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
        UserActionEntry param2 = createParam(ActionParamKeys.SHARE_ID, shareId);
        UserActionEntry param3 = createParam(ActionParamKeys.ACTIVITY_STR, activityStr);
        entries.add(param1);// 1-articleId
        entries.add(param2);// 2-shareId
        entries.add(param3);// 3-activityStr

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("activityshare");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 专题点击行为clicktheme
     */
    public void recordClickThemeAction(final String themeId, final ResultCallback<Object> callback) {
        // Single themeId entry; the id is sent even when null or empty, since createParam checks
        // only the key.
        SdkLog.debug(TAG, "recordClickThemeAction()| themeId = " + themeId);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.THEME_ID, themeId);
        entries.add(param1);// 1-themeId

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("clicktheme");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 书籍点击行为clickbook
     */
    public void recordClickNovelAction(final String novelId, final ResultCallback<Object> callback) {
        // The novelId argument is sent under the bookId key.
        SdkLog.debug(TAG, "recordClickNovelAction()| novelId = " + novelId);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.BOOK_ID, novelId);
        entries.add(param1);// 1-bookId

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("clickbook");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 扫描
     */
    public void recordOcrAction(final String novelId, final ResultCallback<Object> callback) {
        // The argument named novelId is sent under the sresult key, with action name ocr.
        SdkLog.debug(TAG, "ocrAction()| novelId = " + novelId);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.SRESULT_KEY, novelId);
        entries.add(param1);// 1-sresult

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("ocr");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }
    /**
     * 收藏书籍
     */
    public void recordFavoriteBook(final String novelId, final ResultCallback<Object> callback) {
        // Takes the action name from UserActionType.ACTION_FAVORITE_BOOK rather than a literal,
        // and sends novelId under bookId, the same key clickbook uses.
        SdkLog.debug(TAG, "recordFavoriteBook()| novelId = " + novelId);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.BOOK_ID, novelId);
        entries.add(param1);// 1-novelId

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction(UserActionType.ACTION_FAVORITE_BOOK);
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }

    /**
     * 专栏点击行为clickcolumn
     */
    public void recordClickColumnAction(final String columnId, final ResultCallback<Object> callback) {
        // One columnId entry, sent without a value check.
        SdkLog.debug(TAG, "recordClickColumnAction()| columnId = " + columnId);

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.COLUMN_ID, columnId);
        entries.add(param1);// 1-columnId

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("clickcolumn");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }


    /**
     * uc新闻点击
     */
    public void recordClickUcNewsAction(final String articleId, final String ctype, final long startTime, final long endTime
                ,final String channelId,final String recoId, String itemType,final ResultCallback<Object> callback) {
        // The two long times become decimal strings through String.valueOf, so 1500 is sent as
        // "1500". itemType is sent but not logged. Entries go out as articleId, ctype, starttime,
        // endtime, channelId, recoid, itemType, which differs from the order the params are
        // numbered in.
        SdkLog.debug(TAG, "recordClickUcNewsAction()| articleId = " + articleId
                                            + " ctype- " + ctype + " startTime- " + startTime
                                            + " endTime- " + endTime + " channelId- " + channelId
                                            + " recoid- " + recoId  );

        final List<UserActionEntry> entries = new ArrayList<>();

        UserActionEntry param1 = createParam(ActionParamKeys.ARTICLE_ID, articleId);
        UserActionEntry param2 = createParam(ActionParamKeys.START_TIME, String.valueOf(startTime));
        UserActionEntry param3 = createParam(ActionParamKeys.END_TIME, String.valueOf(endTime));
        UserActionEntry param4 = createParam(ActionParamKeys.CHANNEL_ID, channelId);
        UserActionEntry param5 = createParam(ActionParamKeys.RECO_ID, recoId);
        UserActionEntry param6 = createParam(ActionParamKeys.CTYPE, ctype);
        UserActionEntry param7 = createParam(ActionParamKeys.ITEM_TYPE, itemType);
        entries.add(param1);// 1-articleId
        entries.add(param6);// 6-ctype
        entries.add(param2);// 2-starTime
        entries.add(param3);// 3-endtime
        entries.add(param4);// 4-channelId
        entries.add(param5);// 5-recoid
        entries.add(param7);// 7-itemType

        final List<UserAction> actions = new ArrayList<>();
        final UserAction userAction = new UserAction();
        userAction.setAction("clickucnews");
        userAction.setEntrys(entries);
        actions.add(userAction);

        sender.sendUserActions(actions, callback);
    }
    /**
     * Returns null only when the key is empty. Every caller here passes a non-empty
     * ActionParamKeys constant, so in this class it always returns an entry. The value is stored
     * as given, with no null or empty check.
     */
    private UserActionEntry createParam(String key, String value) {
        UserActionEntry param = null;

        if (StringUtils.isEmpty(key)) {
            return param;
        }
        param = new UserActionEntry();
        param.setKey(key);
        param.setValue(value);

        return param;
    }
}
