/*
 * An event with no data that passes null for both EventBase arguments; its toString returns a
 * fixed name.
 */
package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

public class ReadResumeEvent extends EventBase {

    public ReadResumeEvent(){
        super(null, null);
    }

    @Override
    public String toString() {
        return "ReadResumeEvent{}";
    }

}
