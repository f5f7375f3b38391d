/*
 * Toggles one list entry's check state on click: it flips the view's selected flag, writes the new
 * state into that position's item map under "isChecked", moves the fragment's checked count by
 * one, then refreshes the add button.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import java.util.Map;

class CheckToggleListener implements View.OnClickListener {
    final ExplorerFragment.ExplorerAdapter adapter;
    final int position;

    CheckToggleListener(ExplorerFragment.ExplorerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (view.isSelected()) {
            view.setSelected(false);
            ((Map) adapter.fragment.items.get(position)).put("isChecked", false);
            // The count is lowered with no floor, so it relies on the view's selected flag
            // matching the map.
            adapter.fragment.checkedCount--;
        } else {
            view.setSelected(true);
            ((Map) adapter.fragment.items.get(position)).put("isChecked", true);
            adapter.fragment.checkedCount++;
        }

        adapter.fragment.updateAddButton();
    }
}
