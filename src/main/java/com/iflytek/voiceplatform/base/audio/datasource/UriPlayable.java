/*
 * Gives a MediaPlayer its data source from the Uri held here, through the context-aware
 * setDataSource. Any IOException goes to the caller.
 */
package com.iflytek.voiceplatform.base.audio.datasource;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * 通过Uri（本地文件路径或网络地址）设置数据源
 */
public class UriPlayable implements DataSource {
    private final Uri uri;

    public UriPlayable(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void setDataSource(Context context, MediaPlayer mp) throws IOException {
        mp.setDataSource(context, uri);
    }

    @Override
    public String describe() {
        return "UriPlayable{uri=" + uri + "}";
    }
}
