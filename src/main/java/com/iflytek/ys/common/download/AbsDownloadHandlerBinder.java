package com.iflytek.ys.common.download;

import android.os.Binder;

/**
 * 下载管理后台进程服务连接对象<br/>
 */
public abstract class AbsDownloadHandlerBinder extends Binder
    implements IDownloadNotification {

}
