/*
 * Handles explorer toolbar clicks by view id: the root-path label jumps to the root, the back area
 * goes to the parent folder, and the choose label toggles selecting all documents in the current
 * list. The navigation cases pair navigateTo with popToLevel and removeCrumbsFrom so the
 * breadcrumb row stays in step with the shown folder.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;

class ToolbarClickListener implements View.OnClickListener {
    final ExplorerFragment fragment;

    ToolbarClickListener(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        ExplorerFragment.ExplorerAdapter adapter;

        int id = view.getId();
        switch (id) {
            case R.id.explorer_fragment_rootpath_textview:
                fragment.navigateTo(fragment.rootPath);
                fragment.popToLevel(fragment.pathPartLayout.getChildCount() - 1);
                fragment.removeCrumbsFrom(0);
                break;
            case R.id.explorer_fragment_back_part:
                // The flag is set before navigateTo runs, and the popToLevel and crumb removal
                // below run even when parentPath is null.
                fragment.navigatingUp = true;
                if (fragment.parentPath != null) {
                    fragment.navigateTo(fragment.parentPath);
                }
                fragment.popToLevel(0);
                // Starts crumb removal at the last index, so 4 crumbs start it at index 3.
                int index = fragment.pathPartLayout.getChildCount() - 1;
                fragment.removeCrumbsFrom(index);
                DataStatisticsHelper.recordOpEvent("FT14014");
                break;
            case R.id.tv_choose:
                adapter = (ExplorerFragment.ExplorerAdapter) fragment.fileListView.getAdapter();
                if (adapter == null) {
                    return;
                }
                // allChecked being true means this press selects all. It flips after every press,
                // including one that found nothing to select, and a missing adapter returns before
                // anything changes.
                if (fragment.allChecked) {
                    if (adapter.selectAllDocs()) {
                        fragment.selectAllText.setText("全不选");
                    } else {
                        fragment.showToast("当前目录下没有可选择的文档");
                    }
                } else {
                    adapter.deselectAllDocs();
                    fragment.selectAllText.setText("全选");
                }
                fragment.allChecked = !fragment.allChecked;
                fragment.updateAddButton();
                break;
            default:
                break;
        }
    }
}
