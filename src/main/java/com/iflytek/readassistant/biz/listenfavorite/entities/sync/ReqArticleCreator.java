/*
 * Rebuilds ReqArticle objects from a parcel through its protected constructor and allocates typed
 * arrays for Parcelable unmarshalling.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import android.os.Parcel;
import android.os.Parcelable;

final class ReqArticleCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return new ReqArticle(source);
    }

    @Override
    public Object[] newArray(int size) {
        return new ReqArticle[size];
    }
}
