/*
 * Handles a sort choice from the settings popup. It maps the chosen option to a FileComparator
 * sort type and records that type as a statistics event. It then sorts the pager's front page if
 * that page is a LocalDocumentScanFragment, and shows the type's label in the owner activity's
 * right text.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.biz.settings.popup.SettingOption;
import com.iflytek.readassistant.biz.settings.popup.SettingPopupMenu;
import com.iflytek.readassistant.biz.novel.sort.FileComparator;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;

class SortChangeListener implements SettingPopupMenu.OnItemSelectListener {

    final SortMenuClickListener owner;

    SortChangeListener(SortMenuClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSelected(SettingOption option) {
        // Date is the starting value and also applies to any option not listed below.
        FileComparator.SortType type = FileComparator.SortType.date;
        switch (option){
            case SORT_SIZE:
                type = FileComparator.SortType.size;
                break;
            case SORT_TYPE:
                type = FileComparator.SortType.type;
                break;
            case SORT_NAME:
                type = FileComparator.SortType.name;
                break;
            case SORT_DATE:
            default:
                type = FileComparator.SortType.date;
                break;
        }
        // The extra holds the type's ordinal as text, so reordering SortType changes the recorded
        // values.
        DataStatisticsHelper.recordOpEventWithBuilder(
                "FT14026",
                EventExtraBuilder.create().setExtra(
                        "d_sort_type", type.ordinal() + ""
                ));
        // 文档排序
        VisibleHintFragment currentItem = owner.activity.pagerAdapter.getCurrentItem();
        // When the front page is missing or is another kind of page, no sorting happens, but the
        // label is still updated.
        if(currentItem != null && currentItem instanceof LocalDocumentScanFragment){
            LocalDocumentScanFragment localFile = (LocalDocumentScanFragment) currentItem;
            localFile.sortDocuments(type);
        }
        owner.activity.rightText.setText(type.getLabel());
    }
}
