package com.iflytek.ys.core.thread;

/**
 * 线程分类。
 *
 */
public enum ThreadType {
	
	/** MSC 线程 */
	MSC_ENGINE_THREAD(1, "msc"),
	
	/** SPEECH 线程 */
	SPEECH_ENGINE_THREAD(2, "speech"),
	
	/** APP 后台加载线程 */
	APP_LOAD_THREAD(3, "app_loader");
	
	/** 线程id */
	private int id;
	
	/** 线程标签 */
	private String label;
	
	/**
	 * 构造函数
	 * @param id 线程id
	 * @param label 线程标签
	 */
	private ThreadType(int id, String label) {
		// id is the key ThreadPool uses to share HandlerThreads between callers.
		this.id = id;
		this.label = label;
	}

	/** @return 线程id */
	public int getId() {
		return id;
	}

	/** @param id 设置线程id */
	public void setId(int id) {
		this.id = id;
	}

	/** @return 线程标签 */
	public String getLabel() {
		return label;
	}

	/** @param label 设置线程标签 */
	public void setLabel(String label) {
		this.label = label;
	}
}
