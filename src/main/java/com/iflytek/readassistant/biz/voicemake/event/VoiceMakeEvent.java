/*
 * Event bus result for voice making; EventBaseParam keeps its error code and description.
 */
package com.iflytek.readassistant.biz.voicemake.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class VoiceMakeEvent extends EventBaseParam {

	public VoiceMakeEvent(String errorCode, String errorDes) {
		super(errorCode, errorDes);
	}

}
