/*
 * Groups the content rules that apply at one page position, as a position string and a list of
 * FilterManageContentRule start and end markers.
 */
package com.iflytek.readassistant.biz.spider.filter;

import java.util.List;

public class FilterManageRule {

    /**
     * 过滤规则位置
     */
    private String rulePosition;

    /**
     * 过滤规则的内容限制
     */
    private List<FilterManageContentRule> contentRules;

    public String getRulePosition() {
        return rulePosition;
    }

    public void setRulePosition(String rulePosition) {
        this.rulePosition = rulePosition;
    }

    /**
     * Returns the list as stored and unsorted; if it is sorted, FilterManageContentRule.compareTo
     * orders it by descending weight.
     */
    public List<FilterManageContentRule> getContentRules() {
        return contentRules;
    }

    public void setContentRules(List<FilterManageContentRule> contentRules) {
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
