/*
 * Data-free event parameter type; it passes null for both base constructor arguments.
 */
package com.iflytek.readassistant.biz.share.data;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class ShareRouteSpeaker extends EventBaseParam{
    public ShareRouteSpeaker(){
        super(null,null);
    }


}
