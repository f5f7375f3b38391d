/*
 * An ArrayList of FilterManage that starts with one rule and also keeps that rule in a field.
 */
package com.iflytek.readassistant.biz.content.extract;

import java.util.ArrayList;

import com.iflytek.readassistant.biz.spider.filter.FilterManage;

final class FilterRuleList extends ArrayList<FilterManage> {
    final FilterManage rule;

    FilterRuleList(FilterManage rules) {
        this.rule = rules;
        this.add(rules);
    }
}
