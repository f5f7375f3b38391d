package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.presenter.profile.INickNameModifyPresenter;
import com.iflytek.readassistant.dependency.base.ui.IPresenterView;

/**
 * 昵称修改界面
 */

public interface INickNameView extends IPresenterView<INickNameModifyPresenter, Void> {
}
