// Stand-in for the YS ad SDK's YsNativeListener (com.ysst.ysad.listener), an outside ad service
// that no registry serves: receives what happens to a native ad.
package com.ysst.ysad.listener;

import com.ysst.ysad.nativ.YsNativeView;

public interface YsNativeListener {

    void onAdLoad(YsNativeView view);

    void failed(int errorCode, String msg);

    void exposure(YsNativeView view);

    void clicked(YsNativeView view);

    void close(YsNativeView view);
}
