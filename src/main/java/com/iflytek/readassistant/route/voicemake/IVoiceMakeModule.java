/*
 * Voice-making module contract: an init step and opening its activity.
 */
package com.iflytek.readassistant.route.voicemake;

import android.content.Context;

public interface IVoiceMakeModule {

	public void init(Context context);
	
	public void startVoiceMakeActivity(Context context);
}
