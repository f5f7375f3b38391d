/*
 * Comparator that NovelListController.sortNovels uses to list novels newest-first by their order
 * value, which addNovel sets to the insert time.
 */
package com.iflytek.readassistant.biz.novel.chapter;

import com.iflytek.readassistant.route.common.entities.NovelItem;

import java.util.Comparator;

class NovelTimeComparator implements Comparator<NovelItem> {
    final NovelListController listController;

    NovelTimeComparator(NovelListController listController) {
        this.listController = listController;
    }

    @Override
    public int compare(NovelItem lhs, NovelItem rhs) {
        return compareByTime(lhs, rhs);
    }


    /**
     * 插入时间倒排
     *
     * @param lhs 左对比项
     * @param rhs 右对比项
     */
    public int compareByTime(NovelItem lhs, NovelItem rhs) {
        // A null left item always sorts first, even when the right item is null too.
        if (lhs == null) {
            return -1;
        } else if (rhs == null) {
            return 1;
        } else {    //按时间倒序
            // Larger order sorts first: orders 200 and 100 give -1, so 200 comes before 100.
            // Comparing with > and < keeps long differences from overflowing an int result.
            if (lhs.getOrder() > rhs.getOrder()) {
                return -1;
            } else if (lhs.getOrder() < rhs.getOrder()) {
                return 1;
            } else {
                return 0;
            }
        }
    }


}
