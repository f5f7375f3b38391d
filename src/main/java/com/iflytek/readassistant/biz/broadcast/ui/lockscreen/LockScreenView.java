/*
 * MVP view contract for the lock screen, typed with ILockScreenPresenter and no data model (Void).
 * It adds setters for the time and date strings.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.ILockScreenPresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

public interface LockScreenView extends
        MvpView<ILockScreenPresenter, Void> {
    /**
     * <p> 说明：设置时：分</p>
     */
    void setTimeText(String hm);

    /**
     *<p> 说明：设置月/日</p>
     *
     */
    void setDateText(String md);
}
