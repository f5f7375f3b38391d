package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.view.immerse.abs.ImmerseChildView;

/**
 * Adds every ImmerseChildView it visits to the helper's list. dispatchPercent creates that
 * list before the traversal.
 */
class ImmerseChildCollector implements ImmerseParentHelper.ViewVisitor {

    final ImmerseParentHelper helper;

    ImmerseChildCollector(ImmerseParentHelper helper) {
        this.helper = helper;
    }

    @Override
    public void visit(View view) {
        if (view instanceof ImmerseChildView) {
            helper.children.add((ImmerseChildView) view);
        }
    }
}
