package com.iflytek.ys.common.skin.manager.entity;

/**
 * A skin attribute set on a view in code: its name, and the resource it takes its value from (0
 * when the applier works the value out itself).
 */
public class DynamicAttr {

    public String attrName;
    public int refResId;

    public DynamicAttr(String attrName) {
        this(attrName, 0);
    }

    public DynamicAttr(String attrName, int refResId) {
        this.attrName = attrName;
        this.refResId = refResId;
    }

    @Override
    public String toString() {
        return "DynamicAttr{attrName='" + attrName + "', refResId=" + refResId + "}";
    }
}
