/*
 * Rebuilds SyncEventItem objects from a parcel and allocates arrays of them. ReqListenEventInfo
 * reads its nested event item through this.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class SyncEventItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new SyncEventItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new SyncEventItem[size];
    }
}
