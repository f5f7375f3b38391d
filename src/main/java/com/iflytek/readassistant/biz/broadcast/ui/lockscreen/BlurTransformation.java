/*
 * Glide bitmap transformation that blurs every loaded image; LockScreenActivity uses it for its
 * background.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.ys.core.bitmap.BitmapUtils;

class BlurTransformation extends BitmapTransformation{
    final LockScreenActivity activity;
    BlurTransformation(LockScreenActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the requested output size are not used here; the blur is applied to the
        // source bitmap as given.
        return BitmapUtils.blurBitmap(toTransform, 100, false);
    }

    @Override
    public String getId() {
        // Glide uses this id in the cache key of transformed results, so every instance shares the
        // key "blur".
        return "blur";
    }
}
