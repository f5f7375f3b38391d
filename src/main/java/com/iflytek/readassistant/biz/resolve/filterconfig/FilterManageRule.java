/*
 * Bean pairing a rule position string with the list of FilterManageContentRule entries it applies;
 * both are read and written through plain accessors, and toString prints the two fields.
 */
package com.iflytek.readassistant.biz.resolve.filterconfig;

import java.util.List;

/**
 * 定制资讯内容处理规则
 * 包含内容字段规则列表
 */
public class FilterManageRule {
	/**
	 *规则位置
	 */
	private String rulePosition;
	/**
	 * 内容字段规则列表
	 */
	private List<FilterManageContentRule> contentRules;

	public String getRulePosition() {
		return rulePosition;
	}

	public void setRulePosition(String rulePosition) {
		this.rulePosition = rulePosition;
	}

	public List<FilterManageContentRule> getContentRules() {
		return contentRules;
	}

	public void setContentRules(List<FilterManageContentRule> contentRules) {
		// Keeps the caller's list reference; null is allowed.
		this.contentRules = contentRules;
	}

	@Override
	public String toString() {
		return "FilterManageRule{" +
				"rulePosition='" + rulePosition + '\'' +
				", contentRules=" + contentRules +
				'}';
	}
}
