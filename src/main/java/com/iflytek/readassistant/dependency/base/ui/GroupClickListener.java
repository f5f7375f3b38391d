/*
 * Group-click listener that toggles a group between expanded and collapsed, expanding without
 * animation.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.view.View;
import android.widget.ExpandableListView;

class GroupClickListener implements ExpandableListView.OnGroupClickListener {
    final ExpandableListViewEx listView;

    GroupClickListener(ExpandableListViewEx listView) {
        this.listView = listView;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        if (parent.isGroupExpanded(groupPosition)) {
            parent.collapseGroup(groupPosition);
        } else {
            parent.expandGroup(groupPosition, false);
        }
        // Returning true marks the click as handled, so the list's default toggle does not also
        // run.
        return true;
    }
}
