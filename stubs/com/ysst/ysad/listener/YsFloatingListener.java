// Stand-in for the YS ad SDK's YsFloatingListener (com.ysst.ysad.listener), an outside ad service
// that no registry serves: receives what happens to a floating ad.
package com.ysst.ysad.listener;

import com.ysst.ysad.floating.YsFloatingView;

public interface YsFloatingListener {

    void onAdLoad(YsFloatingView view);

    void failed(int errorCode, String msg);

    void exposure();

    void clicked();

    void close(YsFloatingView view);
}
