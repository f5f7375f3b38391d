/*
 * Recreates ReqListenItem objects from a parcel and allocates arrays of them. ReqListenEventInfo
 * uses it when reading its item list.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqListenItemCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ReqListenItem(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ReqListenItem[size];
    }
}
