/*
 * Represents a listen category inside an outgoing sync request. It is passed between components as
 * a Parcelable and converted into the protobuf ListenCategory. The parcel constructor and
 * writeToParcel share a fixed order: server id, local id, name, update time, then order.
 * toProtoCategory copies non-empty strings and always copies the update time as modifyTime. It
 * copies order as sort only when the value is not the -1 unset marker.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.iflytek.readassistant.dependency.generated.proto.ContentProtos;

public class ReqListenCategory implements  Parcelable {

    public ReqListenCategory() {
    }

    /**
     * Must read in the same order writeToParcel writes. A mismatch would shift every later field,
     * for example reading the update time into order.
     */
    protected ReqListenCategory(Parcel in) {
        categorySid = in.readString();
        categoryCid = in.readString();
        name = in.readString();
        updateTime = in.readLong();
        order = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categorySid);
        dest.writeString(categoryCid);
        dest.writeString(name);
        dest.writeLong(updateTime);
        dest.writeLong(order);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Used by createTypedArrayList in ReqListenEventInfo to rebuild category lists.
     */
    public static final Creator<ReqListenCategory> CREATOR = new ReqListenCategoryCreator();

    /**
     * Returns null for null input. Being static, it lets ReqListenEventInfo call it for each list
     * element and skip null results.
     */
    public static ContentProtos.ListenCategory toProtoCategory(ReqListenCategory category) {
        if (category == null) {
            return null;
        }

        ContentProtos.ListenCategory protoCategory = new ContentProtos.ListenCategory();
        if (!TextUtils.isEmpty(category.getCategorySid())) {
            protoCategory.categorySid = category.getCategorySid();
        }
        if (!TextUtils.isEmpty(category.getCategoryCid())) {
            protoCategory.categoryCid = category.getCategoryCid();
        }
        if (!TextUtils.isEmpty(category.getName())) {
            protoCategory.name = category.getName();
        }
        // Copied without a check, so an update time of 0 is still sent as modifyTime.
        protoCategory.modifyTime = category.getUpdateTime();

        // An order of -1, the field's default, leaves sort unset. Any other value is sent,
        // including 0 and negative numbers other than -1.
        if (category.getOrder() != -1L) {
            protoCategory.sort = category.getOrder();
        }

        return protoCategory;
    }

    /**
     * 服务器同步分类ID
     */
    private String categorySid;

    /**
     * 本地同步分类ID
     */
    private String categoryCid;
    /**
     * 收听分类名称
     */
    private String name;

    /**
     * 更新时间
     */
    private long updateTime;

    /**
     * 排序，-1表示未设置
     */
    private long order = -1L;

    public String getCategorySid() {
        return categorySid;
    }

    public void setCategorySid(String categorySid) {
        this.categorySid = categorySid;
    }

    public String getCategoryCid() {
        return categoryCid;
    }

    public void setCategoryCid(String categoryCid) {
        this.categoryCid = categoryCid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public long getOrder() {
        return order;
    }

    public void setOrder(long order) {
        this.order = order;
    }

    @Override
    public String toString() {
        return "ReqListenCategory{" +
                "mCategorySid='" + categorySid + '\'' +
                ", mCategoryCid='" + categoryCid + '\'' +
                ", mName='" + name + '\'' +
                ", mUpdateTime=" + updateTime +
                ", mOrder=" + order +
                '}';
    }
}
