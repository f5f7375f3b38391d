/*
 * Event parameter carrying a list of NovelItems.
 */
package com.iflytek.readassistant.biz.novel.selection;

import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.Arrays;
import java.util.List;

public class ChapterSelection extends EventBaseParam {
    private List<NovelItem> items;

    public ChapterSelection(NovelItem... items) {
        super(null, null);

        setItems(items);
    }

    public List<NovelItem> getItems() {
        return items;
    }

    public void setItems(NovelItem... items) {
        // Arrays.asList wraps the passed array, so the list is fixed-size and later changes to
        // that array show through.
        this.items = Arrays.asList(items);
    }

    /**
     * Membership uses NovelItem.equals through List.contains.
     */
    public boolean containsItem(NovelItem item) {
        return items != null && items.contains(item);
    }

}
