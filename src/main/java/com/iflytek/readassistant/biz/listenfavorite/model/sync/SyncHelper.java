/*
 * Main-process side of favorites sync: it turns login, logout and favorites-initialized events
 * into intents for SyncService, builds SyncEventItem records describing local changes, and relays
 * upload and update results to the service. A lazily created singleton listens on the USER bus
 * from construction, and also on the DOCUMENT bus when launch happens while the favorites store is
 * still loading. The client data version lives in FlySettings. Every intent goes through
 * startService, which logs and swallows any exception.
 */
package com.iflytek.readassistant.biz.listenfavorite.model.sync;

import android.content.Intent;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.cache.dbhelper.DbHelperFactory;
import com.iflytek.readassistant.biz.detailpage.ui.JsonBuilder;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.ReqListenEventInfo;
import com.iflytek.readassistant.biz.listenfavorite.entities.sync.SyncEventItem;
import com.iflytek.readassistant.biz.listenfavorite.model.document.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.document.event.DocumentChangeEvent;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.SyncEventItemDao;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 数据同步管理类
 */

public class SyncHelper {
    private static final String TAG = "SyncHelper";

    // 客户端数据版本号配置项key
    private static final String CLIENT_DATA_VERSION_KEY = "com.iflytek.readassistant.KEY_CLIENT_DATA_VERSION";
    // 默认的客户端数据版本号
    private static final long DEFAULT_CLIENT_DATA_VERSION = -1024;

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile SyncHelper instance;

    /**
     * Creating the singleton is what subscribes it to login and logout events, so getInstance must
     * run before those events matter.
     */
    private SyncHelper() {
        // 监听用户登录登出事件
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
    }

    public void release() {
    }

    /**
     * Bus callback on the main thread; login state is read from the session at delivery time
     * rather than from the event itself.
     */
    public void onEventMainThread(EventBaseParam param) {

        if (param instanceof UserSessionApi.UserStateChangeEvent) {
            // 用户登录登出事件
            if (UserSessionProvider.getUserSession().isAnonymous()) {
                // 未登录
                handleLogout();
            } else {
                // 当前已登录
                handleLogin();
            }
        } else if (param instanceof DocumentChangeEvent) {
            // Only an initialized DocumentChangeEvent triggers launch handling; any other document
            // change is ignored here.
            if (((DocumentChangeEvent) param).isInitialized()) {
                // 收藏夹初始化成功
                handleLaunch();
            }
        }
    }

    public static SyncHelper getInstance() {
        // Double-checked locking: the unsynchronized check keeps later calls lock-free, and the
        // second check stops two racing threads from both constructing.
        if (instance == null) {
            synchronized (SyncHelper.class) {
                if (instance == null) {
                    instance = new SyncHelper();
                }
            }
        }
        return instance;
    }

    public static void setClientDataVersion(long version) {
        SdkLog.debug(TAG, "setClientDataVersion() version = " + version);
        // Persisted, so the version outlives the process and is read back by getClientDataVersion.
        FlySettings.getSettings().setLong(CLIENT_DATA_VERSION_KEY, version);
    }

    public static void resetClientDataVersion() {
        // Returns the version to the -1024 sentinel, the same value getClientDataVersion yields
        // when nothing was ever stored.
        setClientDataVersion(DEFAULT_CLIENT_DATA_VERSION);
    }

    public static long getDefaultClientDataVersion() {
        return DEFAULT_CLIENT_DATA_VERSION;
    }

    public static long getClientDataVersion() {
        return FlySettings.getSettings().getLong(CLIENT_DATA_VERSION_KEY, DEFAULT_CLIENT_DATA_VERSION);
    }

    /**
     * 处理应用启动事件
     */
    public void handleLaunch() {
        SdkLog.debug(TAG, "handleLaunch()");
        // 判断是否登录
        if (UserSessionProvider.getUserSession().isAnonymous()) {
            SdkLog.debug(TAG, "handleLaunch() not login, return");
            return;
        }

        // 判断收藏夹是否正在初始化
        if (DocumentListController.getInstance().isLoading()) {
            // While the store is loading, sync is deferred: subscribing to DOCUMENT lets the later
            // initialized event call handleLaunch again, which then starts the service.
            EventBusManager
                    .registerIfNotRegistered(this, EventBusType.DOCUMENT);
            SdkLog.debug(TAG, "handleLaunch() database is initialing, wait...");
        } else {
            startSyncService("com.iflytek.readassistant.sync.HANDLE_LAUNCH");
        }
    }

    /**
     * 处理用户登录事件
     */
    private static void handleLogin() {
        SdkLog.debug(TAG, "handleLogin()");
        startSyncService("com.iflytek.readassistant.sync.HANDLE_LOGIN");
    }

    /**
     * 处理用户登出事件
     */
    private static void handleLogout() {
        SdkLog.debug(TAG, "handleLogout()");

        // 启动同步服务，通知同步进程，用户登出
        startSyncService("com.iflytek.readassistant.sync.HANDLE_LOGOUT");

        // 清除本地数据库，通知界面刷新
        DocumentListController.getInstance().getStore().clearItems();
        // Both items and sets are cleared, and the posted DocumentChangeEvent lets listeners
        // redraw the now empty list.
        DocumentListController.getInstance().getStore().clearSets();
        EventBusManager.getEventBus(EventBusType.DOCUMENT).post(new DocumentChangeEvent());
    }

    public static void handleEvents(List<SyncEventItem> syncEventItemList) {
        // A null list is turned into an empty one, which handleEventItems then drops after
        // logging.
        if (syncEventItemList == null) {
            syncEventItemList = new ArrayList<>();
        }
        handleEventItems(syncEventItemList.toArray(new SyncEventItem[0]));
    }

    /**
     * 处理操作下行同步或上行同步类型
     */
    public static void handleEventItems(SyncEventItem... syncEventItems) {
        // With no events nothing is sent, so no empty HANDLE_EVENT intent reaches the service.
        if (CollectionUtils.isEmpty(syncEventItems)) {
            SdkLog.debug(TAG, "handleEvent() syncEventItems is empty");
            return;
        }

        SdkLog.debug(TAG,
                "handleEvent() syncEventItems = " + CollectionUtils.newArrayList(syncEventItems));

        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.sync.HANDLE_EVENT");
        // Intent extras need a concrete ArrayList of Parcelables, so the array is copied into one.
        eventIntent.putParcelableArrayListExtra("EXTRA_EVENTS",
                new ArrayList(Arrays.asList(syncEventItems)));
        startService(eventIntent);
    }

    /**
     * 处理清除本地历史同步信息类型
     */

    public static void clearSyncDb() {
        // Its action string has no ".sync" segment, unlike the launch, login, logout and event
        // actions.
        startSyncService("com.iflytek.readassistant.HANDLE_CLEAR_SYNC_DB");
    }

    /**
     * 启动同步服务
     */
    private static void startSyncService(String action) {
        SdkLog.debug(TAG, "startSyncService() action = " + action);

        // The intent carries only the action; the service decides what to do from it.
        Intent intent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        intent.setAction(action);
        startService(intent);
    }

    /**
     * 收藏音频
     *
     * @param articleId 音频id
     * @param time      操作时间
     */
    public static SyncEventItem addArticle(String articleId, long time) {
        // Builder methods return null on missing input instead of throwing, so callers can pass
        // the result straight to handleEventItems.
        if (TextUtils.isEmpty(articleId)) {
            return null;
        }
        JsonBuilder dataJson = JsonBuilder.create().put("itemId", articleId);
        // Uses the caller's time, while deleteArticles and the other list-based builders stamp the
        // current time through buildEvent.
        return buildEventItem("add_article", dataJson.toJsonString(),
                time);
    }

    /**
     * 删除音频
     *
     * @param articleSIds 音频sId列表
     */
    public static SyncEventItem deleteArticles(String... articleSIds) {
        if (CollectionUtils.isEmpty(articleSIds)) {
            return null;
        }
        // Example: deleteArticles("s1", "s2") produces type delete_articles with data
        // {"itemServerIds":["s1","s2"]}.
        JsonBuilder dataBuilder = JsonBuilder.create().putList("itemServerIds",
                Arrays.asList(articleSIds));
        return buildEvent("delete_articles", dataBuilder.toJsonString());
    }

    /**
     * 新增分类
     *
     * @param categoryId 分类id
     * @param time       操作时间
     */
    public static SyncEventItem addCategory(String categoryId, long time) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        JsonBuilder dataBuilder = JsonBuilder.create().put("categoryId", categoryId);
        return buildEventItem("add_category", dataBuilder.toJsonString(), time);
    }

    /**
     * 修改分类名字
     *
     * @param categoryId 分类id
     * @param time       操作时间
     */
    public static SyncEventItem modifyCategory(String categoryId, long time) {
        if (TextUtils.isEmpty(categoryId)) {
            return null;
        }
        JsonBuilder dataBuilder = JsonBuilder.create().put("categoryId", categoryId);
        return buildEventItem("modify_category", dataBuilder.toJsonString(), time);
    }

    /**
     * 修改音频所属分类
     *
     * @param categoryId  分类id
     * @param listenEntry 音频数据列表
     */
    public static SyncEventItem modifyArticlesCategory(String categoryId, List<DocumentItem> listenEntry) {
        if (CollectionUtils.isEmpty(listenEntry)) {
            return null;
        }
        List<Object> articleItems = new ArrayList<>();
        for (DocumentItem entry : listenEntry) {
            // Each entry contributes its origin id as itemId and its server id as itemServerId.
            articleItems.add(JsonBuilder.create().put("itemId", entry.getOriginId()).put("itemServerId", entry.getServerId()).toJsonObject());
        }
        // categoryId is written as given; DeleteCategoriesApplier passes null here to move
        // articles out of a deleted category.
        JsonBuilder dataBuilder = JsonBuilder.create().putList("articleItems", articleItems).put("categoryId", categoryId);
        return buildEvent("modify_articles_category", dataBuilder.toJsonString());
    }

    /**
     * 更新文章内容
     *
     * @param articleId 文章ID
     * @param time      操作时间
     */
    public static SyncEventItem modifyArticleContent(String articleId, long time) {
        if (TextUtils.isEmpty(articleId)) {
            return null;
        }
        JsonBuilder dataBuilder = JsonBuilder.create().put("itemId", articleId);
        return buildEventItem("modify_article_content", dataBuilder.toJsonString(), time);
    }

    /**
     * 调整列表顺序
     *
     * @param listenEntryList 音频列表
     */
    public static SyncEventItem sortArticles(List<DocumentItem> listenEntryList) {
        if (CollectionUtils.isEmpty(listenEntryList)) {
            return null;
        }
        List<Object> articleItems = new ArrayList<>();
        for (DocumentItem entry : listenEntryList) {
            articleItems.add(JsonBuilder.create().put("itemId", entry.getOriginId()).put("itemServerId",
                    entry.getServerId()).put("order", Long.valueOf(entry.getOrder())).toJsonObject());
        }
        JsonBuilder dataBuilder = JsonBuilder.create().putList("articleItems", articleItems);
        return buildEvent("sort_articles", dataBuilder.toJsonString());
    }

    /**
     * 删除分类
     *
     * @param categorySid 分类sId
     */
    public static SyncEventItem deleteCategories(String categorySid) {
        if (TextUtils.isEmpty(categorySid)) {
            return null;
        }
        // A single sid is still sent as a one-element list under categoryServerIds.
        JsonBuilder dataBuilder = JsonBuilder.create().putList("categoryServerIds",
                Arrays.asList(categorySid));
        return buildEvent("delete_categories", dataBuilder.toJsonString());
    }

    /**
     * Returns null when either the type or the JSON data is empty; otherwise the item holds
     * exactly time, type and data.
     */
    private static SyncEventItem buildEventItem(String type, String data, long time) {
        if (TextUtils.isEmpty(type)) {
            return null;
        }
        if (TextUtils.isEmpty(data)) {
            return null;
        }

        SyncEventItem item = new SyncEventItem();
        item.setTime(time);
        item.setSyncType(type);
        item.setSyncData(data);
        return item;
    }

    private static SyncEventItem buildEvent(String type, String data) {
        // Stamps the event with the current wall-clock time in milliseconds.
        return buildEventItem(type, data, System.currentTimeMillis());
    }

    public static SyncEventItemDao getSyncDbManager() {
        // The favorites sync DAO comes from the factory, bound to the application context.
        return DbHelperFactory.getFavoriteSyncHelper(ReadAssistantApp.getAppContext());
    }

    /**
     * 上传成功
     */
    public static void notifyUploadSuccess(List<ReqListenEventInfo> requestEvents,
                                           long serverVersion) {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_UPLOAD_SUCCESS");

        // 上传的events
        eventIntent.putParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST",
                new ArrayList(requestEvents));
        // 服务端的数据版本号
        eventIntent.putExtra("EXTRA_VERSION", serverVersion);
        startService(eventIntent);
    }

    // 上传严重错误
    public static void notifyUploadVitalError(List<ReqListenEventInfo> requestEvents) {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_UPLOAD_VITAL_ERROR");

        // 上传的events
        eventIntent.putParcelableArrayListExtra("EXTRA_REQ_EVENTS_LIST",
                new ArrayList(requestEvents));
        startService(eventIntent);
    }

    public static void notifyUploadError(String errorCode, String errorDetail) {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_UPLOAD_ERROR");

        // Error notifications share the EXTRA_ERROR_CODE and EXTRA_ERROR_ERROR_DETAIL keys across
        // the upload, incremental and full update actions.
        eventIntent.putExtra("EXTRA_ERROR_CODE", errorCode);
        eventIntent.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        startService(eventIntent);
    }

    public static void notifyIncrementalUpdateSuccess() {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        // Success notices for incremental and full updates carry no extras, only the action.
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_SUCCESS");
        startService(eventIntent);
    }

    public static void notifyIncrementalUpdateError(String errorCode, String errorDetail) {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_INCREMENTAL_UPDATE_ERROR");

        eventIntent.putExtra("EXTRA_ERROR_CODE", errorCode);
        eventIntent.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        startService(eventIntent);
    }

    public static void notifyFullUpdateError(String errorCode, String errorDetail) {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_FULL_UPDATE_ERROR");

        eventIntent.putExtra("EXTRA_ERROR_CODE", errorCode);
        eventIntent.putExtra("EXTRA_ERROR_ERROR_DETAIL", errorDetail);
        startService(eventIntent);
    }

    public static void notifyFullUpdateSuccess() {
        Intent eventIntent = new Intent(ReadAssistantApp.getAppContext(), SyncService.class);
        eventIntent.setAction("com.iflytek.readassistant.HANDLE_FULL_UPDATE_SUCCESS");
        startService(eventIntent);
    }

    private static void startService(Intent intent) {
        try {
            // Any exception from starting the service is logged and dropped, so none of the
            // callers above ever sees a failure.
            ReadAssistantApp.getAppContext().startService(intent);
        } catch (Exception e) {
            SdkLog.errorWithThrowable(TAG, "startService SyncService  e= ", e);
        }
    }
}
