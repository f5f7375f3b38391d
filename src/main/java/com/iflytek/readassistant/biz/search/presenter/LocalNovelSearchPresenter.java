/*
 * Places a header item, and when a local novel card leads the list a second marker item as well,
 * before the base update runs. Both items are static, so every instance shares them. They are
 * removed and reinserted on each content change.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ContentType;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * Function: 本地小说搜索列表presenter
 */
public class LocalNovelSearchPresenter<CATEGORY> extends SearchContentListPresenter<CATEGORY> {

    /** 本地小说列表的header item */
    private static IndexedValue<CardsInfo> localNovelHeader = new IndexedValue<CardsInfo>(8, null);
    private static IndexedValue<CardsInfo> localNovelFooter = new IndexedValue<CardsInfo>(10, null);

    @Override
    protected void onContentChanged(List<IndexedValue<CardsInfo>> explicitContent, boolean explicitAppend) {

        // Removing both items first keeps each of them in the model at most once across repeated
        // updates.
        model.remove(localNovelFooter);
        model.remove(localNovelHeader);

        /** 本地小说前面是否加headerTitle的判别条件，小说有结果并且不属于只有一个为本地小说的情况，则需要加 */
        boolean needLocalNovelHeader = false;

        boolean hasLocalNovel = hasLocalNovel();
        // The header is needed when the new content is non-empty. The exception is a local novel
        // being present while the content holds exactly one item.
        if(!CollectionUtils.isEmpty(explicitContent) && !(hasLocalNovel && !CollectionUtils.isEmpty(explicitContent) && explicitContent.size() == 1)) {
            needLocalNovelHeader = true;
        }

        if (hasLocalNovel && needLocalNovelHeader) {
            // Both items go in at index 1, after the local novel card. The footer is inserted
            // second, so it ends up at index 1 and pushes the header to index 2.
            model.insertArray(1, localNovelHeader);
            model.insertArray(1, localNovelFooter);
        } else if (needLocalNovelHeader) {
            // With no local novel present, the header goes at the top.
            model.insertArray(0, localNovelHeader);
        }

        super.onContentChanged(explicitContent, explicitAppend);
    }

    /**
     * Function: 是否含有本地小说。
     *    查找当前列表数据前两条是否是本地小说卡片即可。
     *
     */
    private boolean hasLocalNovel() {
        boolean hasLocalNovel = false;
        // Only the first two entries of the model, as it stands before the base update, are
        // checked, and null entries are skipped.
        final List<IndexedValue<CardsInfo>> cardsList = model.snapshot();
        if(CollectionUtils.isEmpty(cardsList)) {
            return false;
        }
        for(int i = 0; i < cardsList.size() && i <= 1; i++) {
            if(cardsList.get(i) == null) {
                continue;
            }
            final CardsInfo cardsInfo = cardsList.get(i).content;
            if(cardsInfo != null
                    && cardsInfo.getCardsType() == ContentType.local_novel) {
                hasLocalNovel = true;
                break;
            }
        }
        return hasLocalNovel;
    }
}
