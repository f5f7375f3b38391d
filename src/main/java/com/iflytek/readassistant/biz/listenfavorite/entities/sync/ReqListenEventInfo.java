/*
 * Bundles one outgoing sync action with its items, its categories and the stored SyncEventItem it
 * came from, so it can cross component boundaries as a Parcelable. The parcel constructor reads
 * the event item, action, time, item list and category list in the same order writeToParcel writes
 * them. It uses the CREATOR fields of ReqListenItem and ReqListenCategory for the lists.
 * toProtoEventInfo builds the protobuf ListenEvent by passing each element to
 * ReqListenCategory.toProtoCategory or ReqListenItem.toProtoItem. The event item does not appear
 * in the protobuf output.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class ReqListenEventInfo implements Parcelable {
    /** 对应的同步事件 */
    private SyncEventItem eventItem;

    /** 同步信息的动作描叙 */
    private String action;
    /** 该动作的时间 */
    private long time;
    /** 同步请求收听文章对象列表 */
    private List<ReqListenItem> listenItems;
    /** 同步请求收听分类对象列表 */
    private List<ReqListenCategory> listenCategories;

    public ReqListenEventInfo() { }

    public ReqListenEventInfo(Parcel in) {
        // Uses the SyncEventItem class loader so the nested Parcelable's class can be resolved
        // when the parcel is read.
        eventItem = in.readParcelable(SyncEventItem.class.getClassLoader());
        action = in.readString();
        time = in.readLong();
        // createTypedArrayList pairs with writeTypedList. A null list written that way reads back
        // as null rather than as an empty list.
        listenItems = in.createTypedArrayList(ReqListenItem.CREATOR);
        listenCategories = in.createTypedArrayList(ReqListenCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(eventItem, flags);
        dest.writeString(action);
        dest.writeLong(time);
        dest.writeTypedList(listenItems);
        dest.writeTypedList(listenCategories);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReqListenEventInfo> CREATOR = new ReqListenEventInfoCreator();

    /**
     * Returns null for null input. An empty action is left unset, while time is always copied.
     */
    public static ContentProtos.ListenEvent toProtoEventInfo(ReqListenEventInfo reqEventInfo) {
        if (reqEventInfo == null) {
            return null;
        }

        ContentProtos.ListenEvent eventInfo = new ContentProtos.ListenEvent();
        if (!TextUtils.isEmpty(reqEventInfo.getAction())) {
            eventInfo.action = reqEventInfo.getAction();
        }
        eventInfo.time = reqEventInfo.getTime();
        // Categories that convert to null are skipped. An empty category list yields a zero-length
        // array on reqCategorys.
        List<ContentProtos.ListenCategory> outCategories = new ArrayList<>();
        List<ReqListenCategory> categories = reqEventInfo.getListenCategories();
        if (!CollectionUtils.isEmpty(categories)) {
            for (ReqListenCategory category: categories) {
                ContentProtos.ListenCategory protoCategory = ReqListenCategory.toProtoCategory(category);
                if (protoCategory != null) {
                    outCategories.add(protoCategory);
                }
            }
        }
        eventInfo.reqCategorys = outCategories.toArray(new ContentProtos.ListenCategory[0]);

        List<ContentProtos.ListenItem> outItems = new ArrayList<>();
        List<ReqListenItem> items = reqEventInfo.getListenItems();
        if (!CollectionUtils.isEmpty(items)) {
            for (ReqListenItem item: items) {
                ContentProtos.ListenItem protoItem = ReqListenItem.toProtoItem(item);
                if (protoItem != null) {
                    outItems.add(protoItem);
                }
            }
        }

        // Items follow the same rule, so for every event converted here the request carries both
        // arrays, possibly of length zero.
        eventInfo.reqItems = outItems.toArray(new ContentProtos.ListenItem[0]);

        return eventInfo;
    }

    public SyncEventItem getEventItem() {
        return eventItem;
    }

    public void setEventItem(SyncEventItem eventItem) {
        this.eventItem = eventItem;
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

    public List<ReqListenItem> getListenItems() {
        return listenItems;
    }

    public void setListenItems(List<ReqListenItem> listenItems) {
        this.listenItems = listenItems;
    }

    public List<ReqListenCategory> getListenCategories() {
        return listenCategories;
    }

    public void setListenCategories(List<ReqListenCategory> listenCategories) {
        this.listenCategories = listenCategories;
    }

    @Override
    public String toString() {
        return "ReqListenEventInfo{" +
                "action='" + action + '\'' +
                ", time=" + time +
                ", reqListenItemList=" + listenItems +
                ", reqListenCategoryList=" + listenCategories +
                '}';
    }
}
