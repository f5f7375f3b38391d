/*
 * Keeps an OCR usage quota, stored through IflySetting as a used count and the time of the last
 * reset. canUsedOcr first resets the count when isOneDay fails for now and that stored time, then
 * compares the count with a limit from global config. The count grows only through addUsedCount,
 * so checking never consumes quota.
 */
package com.iflytek.readassistant.biz.ocr;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * OCR次数受限管理器
 *
 */
public class OcrLimitCountHelper {
	private static final String TAG = "OcrLimitCountHelper";
	private static OcrLimitCountHelper mInstance;

	public static OcrLimitCountHelper getInstance() {
		if (mInstance == null) {
			synchronized (OcrLimitCountHelper.class) {
				if (mInstance == null) {
					mInstance = new OcrLimitCountHelper();
				}
			}
		}
		return mInstance;
	}

	private OcrLimitCountHelper() {
	}

	private static final long ONE_DAY = 24 * 60 * 60 * 1000;

	public boolean canUsedOcr() {
		long currentTime = System.currentTimeMillis();
		

		// With no stored time the read returns 0, so the first check normally resets.
		boolean oneDay = DateTimeUtils.isOneDay(currentTime, getUpdateTime());

		if (!oneDay) {
			Logging.i(TAG, "canUsedOcr()| interval > ONE_DAY, reset used count");
			setUsedCount(0);
			setUpdateTime(currentTime);
		}
		
		int maxCount = getLimitMaxCount();
		Logging.i(TAG, "canUsedOcr()| maxCount = " + maxCount);
		if (maxCount < 0) {
			// 如果小于0，说明不用限制
			return true;
		}
		
		int usedCount = getUsedCount();
		Logging.i(TAG, "canUsedOcr()| usedCount = " + usedCount);

		// With limit 5, a count of 4 allows use and 5 refuses it; a limit of 0 refuses every use.
		return usedCount < maxCount;

	}

	/**
	 * Increments without checking the limit, so the count can pass maxCount.
	 */
	public void addUsedCount() {
		setUsedCount(getUsedCount() + 1);
	}
	
	private void setUsedCount(int count) {
		Logging.i(TAG, "setUsedCount()| usedCount = "+count);
		IflySetting.getInstance().setSetting(
				"com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_USED", count);
	}

	private void setUpdateTime(long time) {
		Logging.i(TAG, "setUpdateTime()| updateTime = " + time);
		IflySetting.getInstance().setSetting(
				"com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_UPDATE_TIME", time);
	}

	private int getLimitMaxCount() {
		String limitCount = GlobalConfigHelper.getInstance().getConfigWithFallback("ocr_limit_count", null, null);
		try {
			return Integer.parseInt(limitCount);
		} catch (Exception e) {
			Logging.d(TAG, "getLimitMaxCount()", e);
		}
		// A missing or non-numeric config value lands here, and -1 means no limit.
		return -1;
	}
	
	private int getUsedCount() {
		return IflySetting.getInstance().getInt(
				"com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_USED", 0);
	}

	private long getUpdateTime() {
		return IflySetting.getInstance().getLong(
				"com.iflytek.readassistant.KEY_OCR_LIMIT_COUNT_UPDATE_TIME", 0);
	}

	
}
