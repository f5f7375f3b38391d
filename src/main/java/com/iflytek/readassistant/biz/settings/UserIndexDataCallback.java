/*
 * Receives the user index data requested by LoginSettingView and writes it into the view's three
 * achievement rows as digit images.
 */
package com.iflytek.readassistant.biz.settings;

import com.iflytek.readassistant.biz.session.model.UserIndexData;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;

class UserIndexDataCallback implements ResultCallback<UserIndexData> {
    final LoginSettingView settingView;

    UserIndexDataCallback(LoginSettingView settingView) {
        this.settingView = settingView;
    }

    @Override
    public void onResult(UserIndexData dataResult, long flag) {
        // A null result, a cancel or an error leaves the rows unchanged. Days are shown as the raw
        // integer. Words are divided by 10000 and play time by 1000, 60 and 60, and both go
        // through formatNumber. For example, 25000 words gives "2.50" and a play time of 5400000
        // gives "1.50".
        SdkLog.debug(LoginSettingView.TAG, " userIndexData result:" + dataResult);
        //用户收听历史汇总
        if (dataResult != null) {
            //听书天数百字符和听书时长
            settingView.setAchievementIcons(settingView.listenDayLayout, dataResult.getListenDays() + "");
            //听书字数的单位换成万字
            settingView.setAchievementIcons(settingView.listenTextLengthLayout, settingView.formatNumber(dataResult.getListenWords() * 1.0 / 10000));
            //听书时长的单位换成小时
            settingView.setAchievementIcons(settingView.listenTimeLayout, settingView.formatNumber(dataResult.getPlayTime() * 1.0 / 1000 / 60 / 60));
        }
    }

    @Override
    public void onCancel(long flag) {
    }

    @Override
    public void onError(String filter, String reqid, long flag) {
    }
}
