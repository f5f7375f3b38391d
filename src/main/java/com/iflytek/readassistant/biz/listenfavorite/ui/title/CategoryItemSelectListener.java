/*
 * Reacts to a category picked in the popup list by passing it to the popup's listener and closing
 * the popup; a null selection does nothing, so the popup stays open.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

class CategoryItemSelectListener implements DocumentTitleAdapter.OnTitleSelectedListener {

    final TitleCategoryPopupWindowManager manager;

    CategoryItemSelectListener(TitleCategoryPopupWindowManager manager) {
        this.manager = manager;
    }

    @Override
    public void onTitleSelected(DocumentTitleInfo selectedCategory) {
        if (selectedCategory == null) {
            return;
        }

        if (manager.listener != null) {
            manager.listener.onCategorySelected(selectedCategory);
        }

        manager.hide();
    }
}
