/*
 * Carries one home-page source type, a DataSourceType string that HomeIndexRequestHelper reads to
 * choose which request to send.
 */
package com.iflytek.readassistant.biz.homeindex.entities;

/**首页数据实体类*/
public class HomeIndexData {

    /**各接口数据来源类型（{@link DataSourceType}）*/
    private String mSourceType;

    public HomeIndexData(String sourceType) {

        mSourceType = sourceType;
    }

    public String getSourceType() {

        return mSourceType;
    }

    public void setSourceType(String sourceType) {

        mSourceType = sourceType;
    }
}
