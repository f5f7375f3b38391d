/*
 * Creates ReqListenCategory objects from a parcel, and arrays of them, as the CREATOR that
 * ReqListenEventInfo uses for its category list.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqListenCategoryCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ReqListenCategory(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ReqListenCategory[size];
    }
}
