/*
 * An event that names the activity it targets, passing null for both EventBase arguments.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class HideBroadcastBarEvent extends EventBase{

    private String mActivityName;

    public HideBroadcastBarEvent(String activityName) {
        super(null,null);
        mActivityName = activityName;
    }

    public String getActivityName() {
        return mActivityName;
    }

    /**
     * The name can change after construction, so a subscriber may see a different value than the
     * one the event was created with.
     */
    public void setActivityName(String activityName) {
        mActivityName = activityName;
    }

    @Override
    public String toString() {
        // The activity name is printed in quotes, so a null name appears as 'null'.
        return "HideBroadcastBarEvent{" +
                "mActivityName='" + mActivityName + '\'' +
                '}';
    }
}
