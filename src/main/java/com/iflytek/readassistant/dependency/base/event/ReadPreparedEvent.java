package com.iflytek.readassistant.dependency.base.event;

import com.iflytek.readassistant.route.common.EventBase;

/**
 * The content of the current readable is prepared. The code is "000000" when it was found and
 * "-1" when it was not, so isSuccess() tells the two apart.
 */
public class ReadPreparedEvent extends EventBase {

    public ReadPreparedEvent(String code) {
        super(code, null);
    }
}
