/*
 * Event carrying the novels that were deleted, so receivers can test whether a given novel is
 * among them.
 */
package com.iflytek.readassistant.biz.novel.model.event;

import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.Arrays;
import java.util.List;

public class EventNovelDelete extends EventBase {

    private List<NovelItem> mDeletedNovelItemList;

    public EventNovelDelete(NovelItem... deletedItems){
        super(null, null);
        setDeletedNovelItemList(deletedItems);
    }

    public List<NovelItem> getDeletedNovelItemList() {
        return mDeletedNovelItemList;
    }

    public void setDeletedNovelItemList(NovelItem...deletedItems) {
        // Arrays.asList gives a fixed-size list backed by the varargs array, and calling with no
        // arguments yields an empty list.
        this.mDeletedNovelItemList = Arrays.asList(deletedItems);
    }

    public boolean contains(NovelItem novelItem) {
        // Matching uses NovelItem.equals.
        return null != mDeletedNovelItemList && mDeletedNovelItemList.contains(novelItem);
    }
}
