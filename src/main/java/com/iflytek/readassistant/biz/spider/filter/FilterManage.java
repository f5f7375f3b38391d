/*
 * Models one stored filter configuration as a plain bean. It holds a rule id, an integer status, a
 * FilterManageBase naming the site, source and url the filter targets, and a list of
 * FilterManageRule entries that each pair a position with weighted start and end content markers,
 * plus creation and update timestamps. There is no logic beyond accessors and toString, so code
 * that builds or reads these objects does any validation or ordering.
 */
package com.iflytek.readassistant.biz.spider.filter;

import java.util.Date;
import java.util.List;

public class FilterManage {

    private String ruleId;

    private int status;
    /**
     * base信息（站点名称, 来源名称, url）
     */
    private FilterManageBase base;
    /**
     * 过滤规则列表
     */
    private List<FilterManageRule> filterRules;
    /**
     * 创建时间
     */
    private Date createdTime;
    /**
     * 更新时间
     */
    private Date updateTime;

    public FilterManageBase getBase() {
        return base;
    }

    public void setBase(FilterManageBase base) {
        this.base = base;
    }

    /**
     * Returns the stored list itself, so changes made through it show in this object.
     */
    public List<FilterManageRule> getFilterRules() {
        return filterRules;
    }

    public void setFilterRules(List<FilterManageRule> filterRules) {
        this.filterRules = filterRules;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public String toString() {
        return "FilterManage{" +
                "base=" + base +
                ", filterRules=" + filterRules +
                ", ruleId='" + ruleId + '\'' +
                ", status=" + status +
                ", createdTime=" + createdTime +
                ", updateTime=" + updateTime +
                '}';
    }
}
