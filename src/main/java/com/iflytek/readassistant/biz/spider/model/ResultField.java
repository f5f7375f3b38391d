/*
 * One extracted value with a name and an arbitrary Object value. Its children are a list of
 * name-to-list maps, the same shape as the fields map in Page, so results can nest.
 */
package com.iflytek.readassistant.biz.spider.model;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class ResultField {
    private List<Map<String, List<ResultField>>> children=new LinkedList<>();
    private String name;
    private Object value;

    @Override
    public String toString() {
        // Delegates to value, so value must be set before printing or logging, because a null
        // value throws NullPointerException.
        return value.toString();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public List<Map<String, List<ResultField>>> getChildren() {
        return children;
    }

    public void setChildren(List<Map<String, List<ResultField>>> children) {
        this.children = children;
    }

}
