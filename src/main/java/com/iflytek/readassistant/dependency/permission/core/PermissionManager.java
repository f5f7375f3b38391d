/*
 * Queues permission interceptors onto the thread that created the manager and starts them there.
 * addRequest wraps the interceptor in a Message for the Handler. handleMessage unpacks it and
 * calls handleAddRequest, which runs init and then start. If any of these steps throws, the error
 * is logged and the interceptor is destroyed to release its resources.
 */
package com.iflytek.readassistant.dependency.permission.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.iflytek.readassistant.dependency.permission.interceptor.PermissionInterceptor;
import com.iflytek.ys.core.util.log.Logging;

/**
 * @description 权限分发类
 */
public class PermissionManager {

    private static final String TAG = "PermissionEntry";

    private Context context;
    private Handler handler;
    private final int MSG_ADD_REQUEST = 1000;

    public PermissionManager(Context context) {
        this.context = context;
        // A Handler built without a Looper binds to the constructing thread's Looper, so the
        // manager must be created on a thread that has one, such as the main thread.
        this.handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case MSG_ADD_REQUEST: {
                        PermissionInterceptor interceptor = null;
                        try {
                            // The cast sits inside the try, so a wrong object type is caught like
                            // any other failure; interceptor then stays null and nothing is
                            // destroyed.
                            interceptor = (PermissionInterceptor) msg.obj;
                            handleAddRequest(interceptor);
                        } catch (Exception e) {
                            Logging.d(TAG, "handleMessage error", e);
                            //出错之后记得销毁掉相关资源
                            if (interceptor != null) {
                                interceptor.destroy();
                            }
                        }

                    }
                    break;
                    default:
                        break;
                }
            }
        };
    }

    public void addRequest(PermissionInterceptor interceptor) {
        Logging.d(TAG, "addRequest");
        // Null requests are dropped without queuing a message.
        if (interceptor == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = MSG_ADD_REQUEST;
        msg.obj = interceptor;
        handler.sendMessage(msg);
    }

    final void handleAddRequest(PermissionInterceptor interceptor) {
        Logging.d(TAG, "handleAddRequest");
        if (interceptor == null) {
            return;
        }
        //初始化
        interceptor.init();
        //执行当前拦截器
        interceptor.start();

    }
}
