/*
 * Runs the shared extraction on a page's raw HTML: marks breaks, parses, reads the title, then
 * extracts the main text, and stores each as a one-element list of ExtResult whose name equals its
 * field key.
 */
package com.iflytek.readassistant.biz.resolve.handler;

import com.iflytek.readassistant.biz.resolve.config.ConstValue;
import com.iflytek.readassistant.biz.resolve.entity.ExtResult;
import com.iflytek.readassistant.biz.resolve.entity.Page;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * 通用抽取流程实现
 */
public class CommonProcessor extends BaseProcess implements PageProcessor {

	private static final String TAG = "CommonProcessor";
	@Override
	public void process(Page page) {
		long startTime = System.currentTimeMillis();
		try {
			Document document = Jsoup.parse(super.getSegementStr(page.getRawText())); //html解析
			// Must precede getText, which deletes title elements from this document.
			String title = super.getTitle(document);     //提取标题
			// getText's output still holds img tags and break markers; parsing again and taking
			// text() strips the tags, then regular turns the markers into newlines.
			String speechDetail = super.regular(Jsoup.parse(super.getText(document)).text());  //提取正文
			ExtResult extResultTitle = new ExtResult();
			extResultTitle.setName(ConstValue.title);
			extResultTitle.setValue(title);
			List<ExtResult> extResultTitles = new ArrayList<>();
			extResultTitles.add(extResultTitle);

			ExtResult extResultSpeechDetail = new ExtResult();
			extResultSpeechDetail.setName(ConstValue.speechDetail);
			extResultSpeechDetail.setValue(speechDetail);
			List<ExtResult> extResultSpeechDetails = new ArrayList<>();
			extResultSpeechDetails.add(extResultSpeechDetail);

			page.putField(ConstValue.title, extResultTitles);
			page.putField(ConstValue.speechDetail, extResultSpeechDetails);
		} catch (Exception e) {
			// 解析失败时不写入任何字段
		}
	}

	@Override
	public String getProcessName() {
		return ConstValue.commonProc;
	}
}
