/*
 * Keeps one guide entry pinned at the top of the daily listen article list and sets its title from
 * an article count. The guide is a single ContentListData built once, and its CardsInfo title is
 * changed in place. Each time the base class modifies the card list, the guide is taken out of the
 * data manager's cache and inserted again at index 0.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import com.iflytek.readassistant.biz.column.ui.ColumnPosition;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.ys.common.contentlist.ContentListViewPresenter;
import com.iflytek.ys.common.contentlist.entities.ContentListData;

import java.util.List;

/**
 *  每日一听Item type中的列表处理类
 */
public class DayListenArticleListViewPresenter  extends ContentListViewPresenter<ColumnPosition, CardsInfo> {
  private static final String TAG = "DayListenArticleListViewPresenter";
  /**
   * 固定在列表第一个位置的引导项
   */
  private ContentListData<CardsInfo> mGuideView = new ContentListData<>(DayListenArticleItemType.TYPE_DAY_LISTEN_GUIDE, new CardsInfo());


  @Override
  public void init() {
    super.init();

  }



  /**
   * 列表头部添加引导项
   */
  @Override
  protected void afterModifyCardInfoList(List<ContentListData<CardsInfo>> list, boolean isAppend) {
    super.afterModifyCardInfoList(list, isAppend);
    // The guide is removed before it is re-added, so repeated appends do not stack copies of it.
    mDataManager.deleteCache(mGuideView);
    mDataManager.addCache(0, mGuideView);
  }

  public void setArticleCount(int count){
    // The count is joined to an empty string and then formatted with %s, so a count of 12 puts the
    // text "12" into the title.
    String title = String.format("已为您精选了%s篇文章", count + "");
    mGuideView.content.setTitle(title);
  }






}
