/*
 * Configures StatsLogger's log sink with the app id, the channel string, and parameters for three
 * log types: oplog, A/B test and crash. Each of the three gets limit 2 and window 2. The type
 * names come from the DataStatisticsHelper constants, so they match the names used when recording.
 */
package com.iflytek.readassistant.dependency.statisitics.drip;

import android.content.Context;

import com.iflytek.statssdk.entity.param.ParamValue;
import com.iflytek.statssdk.listener.LogSink;
import com.iflytek.statssdk.listener.StatsConfig;

public class StatisticsLogConfigImpl implements StatsConfig {

	@Override
	public void initConfig(Context context, LogSink logSink) {
		logSink.setAppId("YOUR_STATS_APP_ID");
		logSink.setChannel("77010010");
		logSink.setTypeParams(DataStatisticsHelper.OPLOG_TYPE, new ParamValue.Builder().setLimit(2).setWindow(2).build());
		logSink.setTypeParams(DataStatisticsHelper.ABTEST_LOG_TYPE, new ParamValue.Builder().setLimit(2).setWindow(2).build());
		logSink.setTypeParams(DataStatisticsHelper.CRASH_LOG_TYPE, new ParamValue.Builder().setLimit(2).setWindow(2).build());
	}
}
