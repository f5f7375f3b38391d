package com.iflytek.ys.common.download;

import android.os.Binder;

/**
 * 下载服务绑定器
 */
public abstract class DownloadBinder extends Binder implements DownloadController2 {
}
