/*
 * Runs one ping off the calling thread and turns the reply count in its output into a PingResult,
 * which it hands to every waiting listener.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stat;

import com.iflytek.ys.core.log.SdkLog;

class PingTask implements Runnable{

	final PingUtil pingUtil;

	PingTask(PingUtil pingUtil){
		this.pingUtil = pingUtil;
	}

	@Override
	public void run() {
		String result = pingUtil.executePing();
		SdkLog.debug("PingUtil", "ping() ping result = "+ result);
		int count = 0;
		if (null!=result) {
			// every answered ping prints one line containing "ttl"
			String _tag = "ttl";
			// Counts matches by length loss: three reply lines remove 9 characters, and 9 / 3 = 3
			// replies.
			count = (result.length()-result.replace(_tag, "").length())/_tag.length();
		}
		// Four matches the four packets the command sends; a null result counts as 0 and fails,
		// and any other count, more than four included, is partial.
		if (count==4) {
			pingUtil.notifyListeners(PingUtil.PingResult.PIN_SUCCESS);
		}else if (count==0) {
			pingUtil.notifyListeners(PingUtil.PingResult.PIN_FAIL);
		}else {
			pingUtil.notifyListeners(PingUtil.PingResult.PIN_PARTIALLY_SUCCESS);
		}
	}
}
