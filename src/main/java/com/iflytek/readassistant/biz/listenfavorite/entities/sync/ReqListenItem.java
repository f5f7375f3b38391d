/*
 * Represents one article entry in an outgoing sync request, carried as a Parcelable and converted
 * to the protobuf ListenItem. Parceling writes itemSid, itemCid, source, the nested ReqArticle,
 * order and updateTime, and the parcel constructor reads them back in that order. toProtoItem
 * copies only non-empty strings and converts the article through ReqArticle.toProtoArticle. It
 * always sends updateTime as modifyTime and sends order as sort only when order is not -1.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;

public class ReqListenItem implements Parcelable {

    public ReqListenItem() {
    }

    protected ReqListenItem(Parcel in) {
        itemSid = in.readString();
        itemCid = in.readString();
        source = in.readString();
        // The nested article is written with writeParcelable, so it may be null. It is read back
        // using the ReqArticle class loader.
        article = in.readParcelable(ReqArticle.class.getClassLoader());
        order = in.readLong();
        updateTime = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(itemSid);
        dest.writeString(itemCid);
        dest.writeString(source);
        dest.writeParcelable(article, flags);
        dest.writeLong(order);
        dest.writeLong(updateTime);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * ReqListenEventInfo passes this to createTypedArrayList when rebuilding its item list.
     */
    public static final Creator<ReqListenItem> CREATOR = new ReqListenItemCreator();

    /**
     * Returns null for null input. ReqListenEventInfo drops such results from its item array.
     */
    public static ContentProtos.ListenItem toProtoItem(ReqListenItem reqItem) {
        if (reqItem == null) {
            return null;
        }

        ContentProtos.ListenItem item = new ContentProtos.ListenItem();
        if (!TextUtils.isEmpty(reqItem.getItemSid())) {
            item.itemSid = reqItem.getItemSid();
        }
        if (!TextUtils.isEmpty(reqItem.getItemCid())) {
            item.itemCid = reqItem.getItemCid();
        }
        if (!TextUtils.isEmpty(reqItem.getSource())) {
            item.source = reqItem.getSource();
        }
        // A missing article leaves item.article unset rather than holding an empty protobuf
        // Article.
        ReqArticle reqArticle = reqItem.getArticle();
        if (reqArticle != null) {
            item.article = ReqArticle.toProtoArticle(reqArticle);
        }

        // Copied unconditionally, so a default updateTime of 0 is sent as modifyTime 0.
        item.modifyTime = reqItem.getUpdateTime();
        // For example, an order of 3 is sent as sort 3, while the default -1 sends no sort at all.
        if (reqItem.getOrder() != -1L) {
            item.sort = reqItem.getOrder();
        }

        return item;
    }


    private String itemSid;

    private String itemCid;

    private String source;

    private ReqArticle article;

    /** 排序，-1表示未设置 */
    private long order = -1L;

    private long updateTime;

    public String getItemSid() {
        return itemSid;
    }

    public void setItemSid(String itemSid) {
        this.itemSid = itemSid;
    }

    public String getItemCid() {
        return itemCid;
    }

    public void setItemCid(String itemCid) {
        this.itemCid = itemCid;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public ReqArticle getArticle() {
        return article;
    }

    public void setArticle(ReqArticle article) {
        this.article = article;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "ReqListenItem{" +
                "mItemSid='" + itemSid + '\'' +
                ", mItemCid='" + itemCid + '\'' +
                ", mSource='" + source + '\'' +
                ", mArticle=" + article +
                ", mOrder=" + order +
                ", mUpdateTime=" + updateTime +
                '}';
    }
}
