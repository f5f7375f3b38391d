/*
 * Declares a chainable builder for the skin attributes of a view: abstract operations add or
 * remove single attributes, attribute specs and attribute groups, toggle skinning and set a debug
 * flag. Most default methods forward unchanged to one of them, so an implementation supplies only
 * the abstract methods. Add-by-name aliases go to addAttr, group aliases go to addAttrGroup, and
 * the apply-style methods go through apply to setDebug with the caller's boolean.
 */
package com.iflytek.ys.common.skin.manager;

import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.common.skin.manager.model.SkinAttr;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrGroup;

import java.util.ArrayList;
import java.util.List;

public interface SkinAttrBuilder {
    /**
     * Returns the builder type, so calls can be chained; setSkinEnabled forwards here.
     */
    SkinAttrBuilder setEnabled(boolean enabled);

    /**
     * Every default method taking a name and a resource id forwards here, including the colour,
     * drawable and animation variants, so they differ only in name.
     */
    SkinAttrBuilder addAttr(String attrName, int resId);

    SkinAttrBuilder removeAttr(String attrName, int resId);

    SkinAttrBuilder addAttrSpec(SkinAttr... attrSpec);

    /**
     * Varargs group entry; addAttrGroups(SkinAttrGroup...), addAttrs, addGroups, addAttributes,
     * addSkinAttrs and setAttrs all forward here.
     */
    SkinAttrBuilder addAttrGroup(SkinAttrGroup... attrGroup);

    /**
     * List form; setViewAttrs(DynamicAttr...) ends here because it passes a List.
     */
    SkinAttrBuilder addAttrGroups(List<SkinAttrGroup> attrGroups);

    SkinAttrBuilder removeAttrSpec(SkinAttr... attrSpec);

    SkinAttrBuilder removeAttrGroup(SkinAttrGroup... attrGroup);

    SkinAttrBuilder removeAttrGroups(List<SkinAttrGroup> attrGroups);

    void setDebug(boolean debug);

    // The names callers use for the methods above. apply(recursive) applies the current skin to
    // the view (and its children when recursive), as setDebug does.
    default void apply(boolean recursive) {
        // applySkin, commit and setAutoApply reach this line through apply, so all four pass their
        // boolean to setDebug unchanged.
        setDebug(recursive);
    }

    default void applySkin(boolean recursive) {
        apply(recursive);
    }

    default void commit(boolean recursive) {
        apply(recursive);
    }

    default void setAutoApply(boolean recursive) {
        apply(recursive);
    }

    default SkinAttrBuilder setSkinEnabled(boolean enabled) {
        return setEnabled(enabled);
    }

    default SkinAttrBuilder setDrawableAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }
    default SkinAttrBuilder setColorAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }
    default SkinAttrBuilder addViewAttrs(String attrName, int resId) {
        return addAttr(attrName, resId);
    }
    default SkinAttrBuilder setViewAttrs(String attrName, int resId) {
        return addAttr(attrName, resId);
    }
    default SkinAttrBuilder setAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder attr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder add(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder putAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder putAttribute(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder addAttribute(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder addSkinAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder addColorAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder addDrawableAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder addAnimationAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    default SkinAttrBuilder addCustomAttr(String attrName, int resId) {
        return addAttr(attrName, resId);
    }

    /**
     * Overloads the List version by parameter type: an array or varargs call binds here, while a
     * List binds to the abstract method.
     */
    default SkinAttrBuilder addAttrGroups(SkinAttrGroup... attrGroup) {
        return addAttrGroup(attrGroup);
    }

    default SkinAttrBuilder addAttrs(SkinAttrGroup... attrGroup) {
        return addAttrGroup(attrGroup);
    }

    default SkinAttrBuilder addGroups(SkinAttrGroup... attrGroup) {
        return addAttrGroup(attrGroup);
    }

    default SkinAttrBuilder addAttributes(SkinAttrGroup... attrGroup) {
        return addAttrGroup(attrGroup);
    }

    default SkinAttrBuilder addSkinAttrs(SkinAttrGroup... attrGroup) {
        return addAttrGroup(attrGroup);
    }

    default SkinAttrBuilder setAttrs(SkinAttrGroup... attrGroup) {
        return addAttrGroup(attrGroup);
    }

    /**
     * Sets the view's attributes from DynamicAttrs: one with a resource takes its value from that
     * resource, one without (refResId 0) is a group attribute whose applier works the value out.
     */
    default SkinAttrBuilder setViewAttrs(DynamicAttr... attrs) {
        // A null array or all-null entries still lead to a call to addAttrGroups, with an empty
        // list.
        List<SkinAttrGroup> groups = new ArrayList<SkinAttrGroup>();
        if (attrs != null) {
            for (DynamicAttr attr : attrs) {
                if (attr == null) {
                    continue;
                }
                // Example: a DynamicAttr with attrName "background" and refResId 0 becomes new
                // SkinAttrGroup("background"); refResId 5 gives new SkinAttrGroup("background",
                // 5).
                groups.add(attr.refResId == 0 ? new SkinAttrGroup(attr.attrName)
                        : new SkinAttrGroup(attr.attrName, attr.refResId));
            }
        }
        // The argument is a List, so overload resolution picks the abstract addAttrGroups(List),
        // not the varargs default.
        return addAttrGroups(groups);
    }
}
