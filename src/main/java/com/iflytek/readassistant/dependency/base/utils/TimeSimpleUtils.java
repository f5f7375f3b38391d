package com.iflytek.readassistant.dependency.base.utils;

/**
 * 时间工具.
 */
public class TimeSimpleUtils
{

	/**
	 * 格式化为 XX时XX分
	 */
	public static String formatNumberToHourMinute(long ms){
	      // Negative input gives "--时--分". Hours are not capped and seconds are dropped, e.g.
	      // 3,723,000 ms gives "01时02分".
	      long second = ms / 1000;
	      String str = "";
	      if (second < 0) {
	    	  str = "--时--分";
			}else {
				str=((second / 3600) >= 10 ? (second / 3600) : ("0" + (second / 3600)))+ "时"
	                    + ((second % 3600 / 60) >= 10 ? (second % 3600 / 60) : ("0" + (second % 3600 / 60))) + "分";
			}
	      return str;
	}	
	
	public static String getGapTime(long gapTime){
		// The minutes past the whole hours choose the fraction below, put after the hour count,
		// e.g. 4,500,000 ms gives "1.3". With no minutes left over, the result is the hour count,
		// e.g. 7,200,000 ms gives "2".
		long hours = gapTime / (60 * 60 * 1000);  
		long minutes = (gapTime-hours*(60 * 60 * 1000))/(60*1000);
		String mGapTime = "0";
		if(minutes > 0){
			if(minutes < 1){
				mGapTime = "0.1";
			}else if(minutes < 5){
				mGapTime = "0.15";
			}else if(minutes < 10){
				mGapTime = "0.2";
			}else if(minutes < 20){
				mGapTime = "0.3";
			}else if(minutes < 30){
				mGapTime = "0.4";
			}else if(minutes == 30){
				mGapTime = "0.5";
			}else if(minutes < 40){
				mGapTime = "0.6";
			}else {
				mGapTime = "0.8";
			}
			mGapTime = hours + mGapTime.substring(1);
		}else {
			mGapTime = "" +hours;
		}
		return mGapTime;
	}

}
