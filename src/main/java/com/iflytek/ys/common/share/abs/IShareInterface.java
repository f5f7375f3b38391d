/*
 * Single entry point that shares content of any kind from a context.
 */
package com.iflytek.ys.common.share.abs;

import android.content.Context;

import com.iflytek.ys.common.share.content.AbsShareContent;

public interface IShareInterface {

    public void shareContent(Context context, AbsShareContent shareContent);
}
