/*
 * Adapter delegate for the related-news row. Unlike the browser and ad delegates, it creates a new
 * RelatedArticleView for each view it is asked for. When bound, it gives that view the list of
 * CardsInfo stored as the item data and then applies the current skin. It is registered only when
 * the adapter was built with related news enabled.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.detailpage.ui.relatedarticle.RelatedArticleView;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemDelegate;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.util.List;

class RelatedNewsViewType extends ItemDelegate {
  final NewsDetailAdapter adapter;

  RelatedNewsViewType(NewsDetailAdapter newsDetailAdapter) {
    this.adapter = newsDetailAdapter;
  }

  @Override
  public void bindView(View view, Object obj, ItemData itemData, int i) {
    bindRelatedNewsView((RelatedArticleView) view, (List) obj, itemData, i);
  }

  @Override
  public View createView(Context context, ViewGroup viewGroup) {
    return createRelatedNewsView(context, viewGroup);
  }

  public RelatedArticleView createRelatedNewsView(Context context, ViewGroup viewGroup) {
    // A null AttributeSet is passed, so the view takes its default attributes.
    return new RelatedArticleView(context, null);
  }

  public void bindRelatedNewsView(RelatedArticleView relatedArticleView, List<CardsInfo> list, ItemData itemData, int i) {
    // The item data must be the List<CardsInfo> that addRelatedNewsItem stored. The cards are set
    // before the skin is applied, so the newly built card views are skinned too.
    relatedArticleView.setCards(list);
    SkinManagerFactory.createSkinAttrBuilder(relatedArticleView).applySkin(true);
  }
}
