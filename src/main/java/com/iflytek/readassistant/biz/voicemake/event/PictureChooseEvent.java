/*
 * Event bus result for picture choosing; EventBaseParam keeps its error code and description.
 */
package com.iflytek.readassistant.biz.voicemake.event;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class PictureChooseEvent extends EventBaseParam {
	public PictureChooseEvent(String errorCode, String errorDes) {
		super(errorCode, errorDes);
	}

}
