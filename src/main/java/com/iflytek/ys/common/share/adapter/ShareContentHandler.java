/*
 * Single entry point for handing any share content, together with a context, to a handler.
 */
package com.iflytek.ys.common.share.adapter;

import android.content.Context;

import com.iflytek.ys.common.share.content.AbsShareContent;

public interface ShareContentHandler {
    
    public void share(Context context, AbsShareContent content);
    
}
