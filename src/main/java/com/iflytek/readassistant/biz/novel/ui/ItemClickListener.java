/*
 * Routes a list tap by the row's img tag. A folder is entered, a back row moves up a level, and a
 * document tap is forwarded to its checkbox.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import com.iflytek.readassistant.R;

import java.util.Map;

/**
 * 文件管理listview item点击事件
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ExplorerFragment fragment;

    ItemClickListener(ExplorerFragment adapterConstructor) {
        this.fragment = adapterConstructor;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 判断单击了是文件还是文件夹,文件夹
        if ((int) (fragment.items.get(position).get("img")) == ExplorerFragment.folderIcon) {
            fragment.navigatingUp = false;
            // Read before navigateTo replaces the adapter and resets the scroll, so the position
            // can be restored when coming back.
            int firstVisiblePos = fragment.fileListView.getFirstVisiblePosition();
            fragment.pathStack.push(firstVisiblePos);
            fragment.navigateTo((String) (fragment.items.get(position).get("path")));
            fragment.addPathCrumb(fragment.currentPath);
        } else if ((int) (fragment.items.get(position).get("img")) == ExplorerFragment.backIcon) {
            //后退
            fragment.navigatingUp = true;
            // navigatingUp is set first so that loadItems climbs further if this folder cannot be
            // listed.
            fragment.navigateTo((String) (fragment.items.get(position).get("path")));
            fragment.popToLevel(0);
            fragment.removeCrumbsFrom(fragment.pathPartLayout.getChildCount() - 1);
        } else {
            //文件
            if (view != null) {
                ImageView checkBox = (ImageView) view.findViewById(R.id.doc_check_box);
                // The checkbox is hidden for already added files, so those rows ignore taps.
                if (checkBox != null && checkBox.getVisibility() == View.VISIBLE) {
                    checkBox.performClick();
                }
            }
        }
    }
}
