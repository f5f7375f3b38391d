/*
 * The view contract a lock-screen presenter drives: it receives preformatted time and date
 * strings, with Void as its second type argument.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.ILockScreenPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

/**
 * 锁屏页面view接口
 */

public interface ILockScreenView extends IPresenterView<ILockScreenPresenter,Void> {

    void setTimeText(String text);

    void setDateText(String text);

}
