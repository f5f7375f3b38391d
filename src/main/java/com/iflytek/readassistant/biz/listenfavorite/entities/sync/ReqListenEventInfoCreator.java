/*
 * Rebuilds ReqListenEventInfo objects from a parcel through its public parcel constructor and
 * allocates arrays of them for Parcelable unmarshalling.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqListenEventInfoCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ReqListenEventInfo(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ReqListenEventInfo[size];
    }
}
