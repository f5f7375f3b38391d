/*
 * Unchecked exception that carries a source, a detail text and a message, each also settable after
 * construction.
 */
package com.iflytek.readassistant.biz.novel.entity;

/**
 * 小说模块下的异常
 */
public class NovelException extends RuntimeException {
	/**
	 * 异常的来源
	 */
	private String source;
	
	/**
	 * 异常的详细信息
	 */
	private String detail;
	
	/**
	 * 异常信息
	 */
	private String message;

	public NovelException(String source, String detail, String message) {
		// The superclass gets no message; the text lives only in the message field, which the
		// overridden getMessage returns.
		super();
		this.source = source;
		this.detail = detail;
		this.message = message;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	@Override
	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
	
}
