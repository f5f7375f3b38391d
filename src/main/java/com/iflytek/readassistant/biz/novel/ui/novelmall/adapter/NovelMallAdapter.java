/*
 * Feeds the novel mall list, where each entry's index field picks both its ListView view type and
 * the view that NovelMallViewFactory builds for it. getView creates a view only when none is
 * recycled, then fills it according to its class. Title rows get their text and, for type 3, a
 * refresh action; novel rows get their book and a click handler; the grid row gets the list handed
 * in through setRecommendBooks. Clicks on a refresh action reach the listener set through
 * setItemClickListener.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.biz.novel.ui.novelmall.NovelMallViewFactory;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.ListTitleHintView;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.RecommendBookView;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.ys.common.adapter.OnItemClickListener;
import com.iflytek.ys.common.listview2.BaseContentAdapter;
import com.iflytek.ys.common.store.value.IndexedValue;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

public class NovelMallAdapter extends BaseContentAdapter<Object, CardsInfo> {
    /**
     * Package-visible so that RefreshClickListener can forward refresh clicks to it; it may be
     * null.
     */
    OnItemClickListener<CardsInfo> itemClickListener;
    private List<NovelItem> recommendBooks;

    public NovelMallAdapter(Context context) {
        super(context);
    }

    @Override
    protected long getItemIdAt(int index, IndexedValue infoIndexedValue) {
        // Ids are the positions, so an id does not follow its entry when the list changes.
        return index;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every view type to be below this count, so the indexes must stay within 0
        // to 6.
        return 7;
    }

    @Override
    public int getItemViewType(int position) {
        return contentModel.get(position).index;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final IndexedValue item = contentModel.get(position);

        int recommendType = item.index;

        if (convertView == null) {
            // A recycled view always comes from a row of the same view type, so creating a view
            // only when none is passed in keeps the view class matched to the type.
            convertView = NovelMallViewFactory.create(parent.getContext(), recommendType);
        }

        if (convertView instanceof ListTitleHintView) {
            ListTitleHintView listTitleHintView = (ListTitleHintView) convertView;
            if (recommendType == 1 || recommendType == 3) {
                listTitleHintView.setHintTitle("热门推荐");
                if (recommendType == 3) {
                    listTitleHintView.setActionText("换一换");
                    listTitleHintView.setActionClickListener(new RefreshClickListener(this, position, listTitleHintView));
                }
            } else if (recommendType == 2) {
                listTitleHintView.setHintTitle("经典书籍");
            }
        }

        if (convertView instanceof NovelItemView) {
            NovelItemView novelItemView = (NovelItemView) convertView;
            novelItemView.bindData(((CardsInfo) item.content).getFirstNovelItem());
            novelItemView.setOnClickListener(new BookClickListener(this, item));

        } else if (convertView instanceof RecommendBookView) {
            ((RecommendBookView) convertView).setBooks(recommendBooks);
        }

        SkinManagerFactory.createSkinAttrBuilder(convertView).setSkinEnabled(true);
        return convertView;
    }

    public void setRecommendBooks(List<NovelItem> recommendBooks) {
        this.recommendBooks = recommendBooks;
    }

    public void setItemClickListener(OnItemClickListener<CardsInfo> listener) {
        this.itemClickListener = listener;
    }
}
