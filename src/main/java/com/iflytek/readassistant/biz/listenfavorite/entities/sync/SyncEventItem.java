/*
 * Holds one recorded sync event as a Parcelable: an optional record id, sync type, serialized
 * data, invalid count and time. The nullable Long id is parceled as a presence byte, followed by
 * the value only when the id is present. The parcel constructor mirrors that layout before reading
 * the remaining fields in write order.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

public class SyncEventItem implements Parcelable {

    public SyncEventItem() {
    }

    protected SyncEventItem(Parcel in) {
        byte tmpId = in.readByte();
        // A 0 byte means no id was written, so the long is skipped. Reading it anyway would
        // consume the bytes of the fields that follow.
        eventId = tmpId == 0 ? null : in.readLong();
        syncType = in.readString();
        syncData = in.readString();
        invalidCount = in.readInt();
        time = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // For example, id 42 is written as byte 1 then long 42, while a null id is written as a
        // single byte 0.
        if (eventId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(eventId);
        }
        dest.writeString(syncType);
        dest.writeString(syncData);
        dest.writeInt(invalidCount);
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<SyncEventItem> CREATOR = new SyncEventItemCreator();

    /** 记录ID */
    private Long eventId;
    /** 同步类型 */
    private String syncType;
    /** 同步信息 */
    private String syncData;

    /** 同步无效次数 */
    private int invalidCount;
    /** 时间 */
    private long time;

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public String getSyncType() {
        return syncType;
    }

    public void setSyncType(String syncType) {
        this.syncType = syncType;
    }

    public String getSyncData() {
        return syncData;
    }

    public void setSyncData(String syncData) {
        this.syncData = syncData;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public String toString() {
        return "SyncEventItem{" +
                "id=" + eventId +
                ", syncType='" + syncType + '\'' +
                ", syncData='" + syncData + '\'' +
                ", invalidCount=" + invalidCount +
                ", time=" + time +
                '}';
    }
}
