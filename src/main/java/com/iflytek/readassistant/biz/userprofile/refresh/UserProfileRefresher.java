package com.iflytek.readassistant.biz.userprofile.refresh;

import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;

/**
 * Tells the screens that show the profile (profile page, settings header) to read it again.
 */
public class UserProfileRefresher {

    public static void refresh() {
        UserSessionApi.UserDataChangeEvent event = new UserSessionApi.UserDataChangeEvent();
        event.setType(UserSessionApi.UserDataChangeEvent.TYPE_PASSPORT_UPDATED);
        EventBusManager.getEventBus(EventBusType.USER).post(event);
    }
}
