/*
 * Holds one sync event received from the server and builds it from the response message through
 * fromMessage. The factory copies action, time and version, then converts the item and category
 * arrays one entry at a time with ProtoEntityParseUtils. Only entries that parse to a non-null
 * object are kept. The getters and setters hold the result for later consumers, and toString
 * reports every field.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.iflytek.readassistant.dependency.base.utils.ProtoEntityParseUtils;
import com.iflytek.readassistant.dependency.generated.pb.nano.CommonResponseProto;
import com.iflytek.readassistant.route.common.entities.ListenArticle;
import com.iflytek.readassistant.route.common.entities.ListenCategory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Sync event as received from the server. It is built from CommonResponseProto.ListenEventInfo.
 */
public class ListenEventInfo {
    /** 同步信息的动作描叙 */
    private String action;
    /** 该动作的时间 */
    private long time;
    /** 该同步信息的版本号 */
    private long version;
    /** 收听文章对象列表 */
    private List<ListenArticle> listenItems;
    /** 收听分类对象列表 */
    private List<ListenCategory> listenCategories;

    /**
     * Returns null for a null message. Otherwise both lists on the result are non-null, and they
     * are empty when the message arrays hold nothing.
     */
    public static ListenEventInfo fromMessage(CommonResponseProto.ListenEventInfo messageEvent) {
        if (messageEvent == null) {
            return null;
        }
        ListenEventInfo eventInfo = new ListenEventInfo();
        eventInfo.setAction(messageEvent.action);
        eventInfo.setTime(messageEvent.time);
        eventInfo.setVersion(messageEvent.version);

        List<ListenArticle> items = new ArrayList<>();
        CommonResponseProto.ListenItem[] itemMessages = messageEvent.items;
        // An empty item array skips the loop and leaves the list empty rather than unset.
        if (!CollectionUtils.isEmpty(itemMessages)) {
            for (CommonResponseProto.ListenItem itemMessage: itemMessages) {
                ListenArticle item = ProtoEntityParseUtils.parseFrom(itemMessage);
                // Entries the parser turns into null are dropped, so the list can be shorter than
                // the message array. For example, three items where one fails to parse give a
                // two-element list.
                if (item != null) {
                    items.add(item);
                }
            }
        }

        List<ListenCategory> categories = new ArrayList<>();
        CommonResponseProto.ListenCategory[] categoryMessages = messageEvent.categorys;
        if (!CollectionUtils.isEmpty(categoryMessages)) {
            for (CommonResponseProto.ListenCategory categoryMessage: categoryMessages) {
                // Categories follow the same rule as items: null parse results are skipped.
                ListenCategory category = ProtoEntityParseUtils.parseFrom(categoryMessage);
                if (category != null) {
                    categories.add(category);
                }
            }
        }

        // Both lists are set even when empty, so callers of the getters on an event built here get
        // a list rather than null.
        eventInfo.setListenCategories(categories);
        eventInfo.setListenItems(items);

        return eventInfo;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public List<ListenArticle> getListenItems() {
        return listenItems;
    }

    public void setListenItems(List<ListenArticle> listenItems) {
        this.listenItems = listenItems;
    }

    public List<ListenCategory> getListenCategories() {
        return listenCategories;
    }

    public void setListenCategories(List<ListenCategory> listenCategories) {
        this.listenCategories = listenCategories;
    }

    @Override
    public String toString() {
        return "ListenEventInfo{" +
                "action='" + action + '\'' +
                ", time=" + time +
                ", listenItemList=" + listenItems +
                ", listenCategoryList=" + listenCategories +
                ", version=" + version +
                '}';
    }
}
