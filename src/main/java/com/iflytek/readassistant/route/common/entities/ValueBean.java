/*
 * Plain holder of a label, a count, a text and an extra string; the fields are public, so callers
 * may use them directly or through the matching getters and setters.
 */
package com.iflytek.readassistant.route.common.entities;

public class ValueBean {
	/**
	 * title,count,text
	 */
	public String label;
	public int count;
	public String text;
	public String extra;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}
}
