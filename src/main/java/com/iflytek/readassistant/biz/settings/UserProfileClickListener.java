/*
 * Click handler on the user block of LoginSettingView. After recording a statistics event it
 * checks the session. An anonymous user gets the login flow with a LoginToastCallback, and a
 * logged-in user gets the profile screen from the UserRoute module.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.user.UserRoute;

  class UserProfileClickListener implements View.OnClickListener {
        final LoginSettingView settingView;
        final Context context;

        UserProfileClickListener(LoginSettingView settingView, Context context) {
            this.settingView = settingView;
            this.context = context;
        }

        @Override
        public void onClick(View v) {
            DataStatisticsHelper.recordOpEvent("FT04002");
            // The session is read at click time, so the branch follows the current login state.
            // Login uses the context given to the constructor, while the profile screen uses the
            // setting view's context.
            if (UserSessionProvider.getUserSession().isAnonymous()) {
                // 匿名用户，进行登录
                UserSessionProvider.getUserSession().login(context,
                        new LoginToastCallback(this));
            } else {
                // 已登录用户，进入用户信息页面
                ((UserRoute) ModuleFactory
                        .getModule(UserRoute.class)).startUserProfileActivity(
                        settingView.context);
            }
        }
    }
