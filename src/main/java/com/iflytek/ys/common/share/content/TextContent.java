package com.iflytek.ys.common.share.content;

/**
 * Used by shareText, which both adapters pass to the base class.
 */
public class TextContent extends AbsShareContent {

	private String text;
	
	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		this.text = text;
	}
	
	@Override
	public String toString() {
		return super.toString() + ", text = " + this.text;
	}

}
