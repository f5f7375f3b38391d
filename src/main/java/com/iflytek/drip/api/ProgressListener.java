package com.iflytek.drip.api;

/**
 * Receives progress as an amount done out of a total.
 */
public interface ProgressListener {
	/**
	 * 
	 * @param current 已完成的进度
	 * @param total   总的需要完成的进度
	 */
    public void onProgress(int current,int total);
}
