/*
 * Lazily created singleton. Its constructor loads the default message list, an optional
 * device-specific message and the ids of read messages from FlySettings. Whenever the stored
 * default list is empty, it builds a new one holding the device message, if any, and saves both.
 * Read state lives in memory and also as an underscore-joined string in settings. hasUnread checks
 * the default list against that read state. A separate stored boolean decides whether the device
 * message should be shown.
 */
package com.iflytek.readassistant.biz.message.manager;

import android.os.Build;

import com.iflytek.readassistant.biz.actionprotocol.util.ActionConstants;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.json.JsonUtils;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息管理器
 * <p/>
 */
public class MessageManager {
    private static final String TAG = "MessageManager";

    private static final String defaultListKey = "KEY_DEFAULT_MESSAGE_INFO_LIST";

    private static final String readedIdsKey = "KEY_MESSAGE_READED_ID_LIST";

    private static final String deviceKey = "KEY_MESSAGE_FOR_DEVICE";

    private static final String showDeviceKey = "KEY_SHOW_MESSAGE_FOR_DEVICE";

    private static final String huaweiBrand = "HUAWEI";
    private static final String xiaomiBrand = "XIAOMI";
    private static final String oppoBrand = "OPPO";
    private static final String vivoBrand = "VIVO";

    /**
     * volatile makes the double-checked locking in getInstance publish only a fully constructed
     * instance.
     */
    private static volatile MessageManager instance;

    /**
     * 默认消息
     */
    private List<BannerInfo> defaultMessages;

    /**
     * 针对不同设备厂商的提醒
     */
    private BannerInfo deviceMessage;

    /**
     * 已读消息id列表
     */
    private List<String> readedIds = new ArrayList<>();

    private MessageManager() {
        loadData();
    }

    /**
     * The outer check skips the lock once the instance exists. The inner check stops two threads
     * that both saw null from constructing it twice.
     */
    public static MessageManager getInstance() {
        if (instance == null) {
            synchronized (MessageManager.class) {
                if (instance == null) {
                    instance = new MessageManager();
                }
            }
        }
        return instance;
    }

    private void loadData() {
        // 读取默认消息
        defaultMessages = JsonUtils.parseModelArrayOpt(FlySettings.getSettings().getString(defaultListKey),
                BannerInfo.class);
        // 读取设备消息
        deviceMessage = JsonUtils.parseModelOpt(FlySettings.getSettings().getString(deviceKey),
                BannerInfo.class);
        // 读取已读消息id列表
        String readedIdsStr = FlySettings.getSettings().getString(readedIdsKey);
        if (!StringUtils2.isEmpty(readedIdsStr)) {
            // Ids are stored joined by underscores. For example, a stored "a_b" reads back as the
            // two ids a and b. When the stored value is empty, the field keeps its initial empty
            // list.
            readedIds = CollectionUtils.newArrayList(readedIdsStr.split("_"));
        }
        // An empty default list triggers a rebuild. Because buildDefaultMessages assigns
        // deviceMessage, the rebuild also replaces whatever device message was just loaded.
        if (CollectionUtils.isEmpty(defaultMessages)) {
            defaultMessages = buildDefaultMessages();
            FlySettings.getSettings().putString(defaultListKey, JsonUtils.toJsonStringOpt(defaultMessages));
        }
    }

    public List<BannerInfo> getDefaultMessages() {
        return defaultMessages;
    }

    public BannerInfo getDeviceMessage() {
        return deviceMessage;
    }

    /**
     * The id is added in memory, and "_" plus the id is appended to the stored string so that
     * loadData can split it back. A duplicate id is appended again.
     */
    public void markReaded(String id) {
        readedIds.add(id);
        String readedIdsStr = FlySettings.getSettings().getString(readedIdsKey);
        FlySettings.getSettings().putString(readedIdsKey, readedIdsStr + "_" + id);
    }

    /**
     * Returns false for an empty list without searching. Otherwise it looks for an exact match
     * among the loaded ids and the newly marked ones.
     */
    public boolean isReaded(String id) {
        if (CollectionUtils.isEmpty(this.readedIds)) {
            return false;
        }
        return this.readedIds.contains(id);
    }

    /**
     * Returns true as soon as one default message's banner id is not in the read list. An empty
     * default list counts as all read.
     */
    public boolean hasUnread() {
        if (CollectionUtils.isEmpty(defaultMessages)) {
            return false;
        }
        for (BannerInfo info : defaultMessages) {
            if (!isReaded(info.getBannerId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stays true until disableShowForDevice stores false under the same key.
     */
    public boolean shouldShowForDevice() {
        // 默认为true
        return FlySettings.getSettings().getBoolean(showDeviceKey, true);
    }

    public void disableShowForDevice() {
        FlySettings.getSettings().putBoolean(showDeviceKey, false);
    }

    /**
     * 建立默认消息
     */
    private List<BannerInfo> buildDefaultMessages() {
        List<BannerInfo> defaultMessages = new ArrayList<>();
        deviceMessage = buildDeviceMessage();
        if (deviceMessage != null) {
            FlySettings.getSettings().putString(deviceKey, JsonUtils.toJsonStringOpt(deviceMessage));
            defaultMessages.add(deviceMessage);
        }
        return defaultMessages;
    }

    /***
     * 设备厂商相关提醒构建
     */
    private BannerInfo buildDeviceMessage() {
    	// On API level 29 and above no device message is built, so the default list stays empty.
    	if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
    		return null;
		}
        BannerInfo deviceMessage = null;
        // Each check compares the upper-cased manufacturer against one brand constant. Each id
        // appends the current time in milliseconds, so every build yields a fresh id that is not
        // yet in the read list.
        if (huaweiBrand.equals(EnvironmentInfo.getDeviceManufacturer().toUpperCase())) {
            deviceMessage = new BannerInfo();
            deviceMessage.setBannerId("huawei" + System.currentTimeMillis());
            deviceMessage.setName("华为用户温馨提示");
            deviceMessage.setDesc("由于华为系统对应用权限限制较高，为使复制内容时顺利弹出朗读窗口，请查看设置方法。");
            deviceMessage.setShowTime(System.currentTimeMillis());
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.setType(ActionConstants.TYPE_LINK);
            actionInfo.setLinkUrl("http://s1.static.example/h5/copy-huawei.html");
            deviceMessage.setActionInfo(actionInfo);
        }
        if (xiaomiBrand.equals(EnvironmentInfo.getDeviceManufacturer().toUpperCase())) {
            deviceMessage = new BannerInfo();
            deviceMessage.setBannerId("xiaomi" + System.currentTimeMillis());
            deviceMessage.setName("小米用户温馨提示");
            deviceMessage.setDesc("近日，由于小米系统更新了系统权限控制，导致复制内容时听书宝不弹出窗口，请查看设置方法。");
            deviceMessage.setShowTime(System.currentTimeMillis());
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.setType(ActionConstants.TYPE_LINK);
            actionInfo.setLinkUrl("http://s1.static.example/h5/copy-mi.html");
            deviceMessage.setActionInfo(actionInfo);
        }
        if (vivoBrand.equals(EnvironmentInfo.getDeviceManufacturer().toUpperCase())) {
            deviceMessage = new BannerInfo();
            deviceMessage.setBannerId("vivo" + System.currentTimeMillis());
            deviceMessage.setName("VIVO用户温馨提示");
            deviceMessage.setDesc("由于VIVO系统对应用权限限制较高，为使复制内容时顺利弹出朗读窗口，请查看设置方法。");
            deviceMessage.setShowTime(System.currentTimeMillis());
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.setType(ActionConstants.TYPE_LINK);
            actionInfo.setLinkUrl("http://s1.static.example/h5/copy-vivo.html");
            deviceMessage.setActionInfo(actionInfo);
        }
        if (oppoBrand.equals(EnvironmentInfo.getDeviceManufacturer().toUpperCase())) {
            deviceMessage = new BannerInfo();
            deviceMessage.setBannerId("oppo" + System.currentTimeMillis());
            deviceMessage.setName("OPPO用户温馨提示");
            deviceMessage.setDesc("由于OPPO系统对应用权限限制较高，为使复制内容时顺利弹出朗读窗口，请查看设置方法。");
            deviceMessage.setShowTime(System.currentTimeMillis());
            ActionInfo actionInfo = new ActionInfo();
            actionInfo.setType(ActionConstants.TYPE_LINK);
            actionInfo.setLinkUrl("http://s1.static.example/h5/copy-oppo.html");
            deviceMessage.setActionInfo(actionInfo);
        }
        // Null when the manufacturer matches none of the four brand constants.
        return deviceMessage;
    }

}
