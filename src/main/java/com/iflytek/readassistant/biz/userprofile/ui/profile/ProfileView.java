/*
 * View contract for the nickname screen, typed with ProfileDataContract and no data (Void).
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.userprofile.editprofile.ProfileDataContract;
import com.iflytek.readassistant.dependency.base.ui.MvpView;

public interface ProfileView extends MvpView<ProfileDataContract, Void> {
}
