/*
 * Shows a category's document items in a list followed by one trailing "add article" row, and
 * routes row clicks to a DocumentItemPlayPresenter, the more-actions dialog or the item manager
 * activity. The list passed to setDocumentItemList is kept by reference and changed in place by
 * read filtering and reversal, so the caller's list changes too. The presenter calls back through
 * IDocItemPlayView to refresh visible rows' play states and to show toasts or a loading dialog.
 * refreshItemState finds rows through the last parent handed to getView. onClick refuses to act
 * until setCategoryId has given a non-empty id.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.model;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.data.utils.DocumentUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.DocumentItemMoreDialogHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.ArticleDocItemView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentAddArticleView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.CategoryHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.constant.DocumentItemType;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentUtil;
import com.iflytek.readassistant.biz.session.model.UserSessionHelper;
import com.iflytek.readassistant.biz.statistics.recommend.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.voicemake.ui.dialog.UserVoiceLockHelper;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.impl.DefaultUmengEventHelper;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DocumentListAdapter extends BaseAdapter implements ArticleDocItemView.ActionListener,
        DocumentGuideLineView.ActionListener ,DocumentItemPlayPresenter.IDocItemPlayView{
    private static final String TAG = "DocumentListAdapter";
    
    private DocumentItemMoreDialogHelper mMoreDialogHelper;
    
    Context mContext;
    
    String mCategoryId;

    List<DocumentItem> mDocumentItemList;

    /**
     * Set on every getView so refreshItemState can reach the visible rows without being given the
     * list view.
     */
    private ViewGroup mCurrentAttachedListView;

    private LoadingDialog mLoadingDialog;

    DocumentItemPlayPresenter mItemPlayPresenter;
    
    public DocumentListAdapter(Context context){
        mContext = context;
        mMoreDialogHelper = new DocumentItemMoreDialogHelper(context, this);
        mItemPlayPresenter = new DocumentItemPlayPresenter();
        mItemPlayPresenter.setView(this);
    }

    @Override
    public int getCount() {
        // A null or empty list gives zero rows, so the add-article row is hidden as well.
        if(ArrayUtils.isEmpty(mDocumentItemList)){
            return 0;
        }
        // 新添加文章item
        return mDocumentItemList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the DocumentItem; callers must index mDocumentItemList
        // themselves.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // The count must be larger than the largest type id returned, which is
        // ITEM_TYPE_ADD_ARTICLE = 2.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // The last row is the add-article row; with 3 items getCount is 4, so position 3 is that
        // row and positions 0 to 2 are documents.
        if(position == getCount() - 1){
            return DocumentItemType.ITEM_TYPE_ADD_ARTICLE;
        }else {
            return DocumentItemType.ITEM_TYPE_ITEM;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        this.mCurrentAttachedListView = parent;

        Context context = parent.getContext();
        
        View createView = convertView;
        // A recycled view is reused as it is, since ListView passes a convertView only of the same
        // view type.
        if(convertView == null){
            int itemViewType = getItemViewType(position);
            if(itemViewType == DocumentItemType.ITEM_TYPE_PLAY_ALL){
                createView = new DocumentGuideLineView(context);
            }else if(itemViewType == DocumentItemType.ITEM_TYPE_ADD_ARTICLE){
                createView = new DocumentAddArticleView(context);
            }else if(itemViewType == DocumentItemType.ITEM_TYPE_ITEM){
                createView = new ArticleDocItemView(context);
            }
        }
        
        // Binding below runs for both new and recycled views, so every row gets fresh data and
        // listeners.
        if(createView instanceof DocumentGuideLineView){
            DocumentGuideLineView guideLineView = (DocumentGuideLineView) createView;
            guideLineView.hideDeleteAllBtn();
            guideLineView.setListener(this);
        }else if(createView instanceof ArticleDocItemView){
            ArticleDocItemView itemView = (ArticleDocItemView) createView;
            // position is always below the list size here, because the extra last row is a
            // DocumentAddArticleView and never reaches this branch.
            itemView.refreshData(mDocumentItemList.get(position));

            // 播放状态设置
            DocumentItem item = mDocumentItemList.get(position);
            itemView.showPlayState(mItemPlayPresenter.getItemPlayState(item),
                    MetaDataUpdateHelper.getInstance().isReaded(item.getOriginId()),
                    MetaDataUpdateHelper.getInstance().isViewed(item.getOriginId()));

            itemView.setActionListener(this);
        }
        
        // The skin is reapplied on every bind, so recycled views follow the current skin.
        SkinManager.getInstance().applySkin(createView, true);
        
        return createView;
    }

    public void setCategoryId(String categoryId){
        mCategoryId = categoryId;
    }
    
    public void setDocumentItemList(List<DocumentItem> documentItemList){
        // Not copied: filtering below removes the read items from the caller's own list.
        mDocumentItemList = documentItemList;

        // 如果设置了过滤已读文章
        if (CategoryHelper.getInstance().isFilterReaded()) {
            // Filtering happens before notifyDataSetChanged, so fully read items are never drawn.
            filterReadedArticle();
        }

        notifyDataSetChanged();
    }

    public void reverseDocumentItemList(){
        if(ArrayUtils.isEmpty(mDocumentItemList)){
            return ;
        }
        // Reverses in place; two calls restore the original order.
        Collections.reverse(mDocumentItemList);

        notifyDataSetChanged();
    }

    @Override
    public void onClickPlayAll() {
        // 友盟 统计事件
        DefaultUmengEventHelper.recordEvent("homeDocument_play_all_click");
        // 导流 统计事件
        DataStatisticsHelper.recordOpEvent("FT01020");
        List<DocumentItem> playList = mDocumentItemList;
        if (!ArrayUtils.isEmpty(playList)) {

            // Playback starts at the first row in the current order, so a reversed list starts
            // from the other end.
            mItemPlayPresenter.playAll(mCategoryId, playList, playList.get(0), true, false);
        }
    }

    @Override
    public void onClickSort() {
        if(ArrayUtils.isEmpty(mDocumentItemList)){
            return;
        }
        Collections.reverse(mDocumentItemList);
        notifyDataSetChanged();
    }

    @Override
    public void onFilter(boolean filterReaded) {
        // With no list loaded there is nothing to filter or reload.
        if (mDocumentItemList == null) {
            return;
        }
        if (filterReaded) {
            filterReadedArticle();
        } else {
            // 重新获取当前文章列表
            mDocumentItemList = DocumentUtils.queryItemListByCategoryId(CategoryHelper.getInstance().getCurrentCategory());
            // The reloaded list comes back in stored order and is reversed here to match the saved
            // sort setting.
            if (mDocumentItemList != null && DocumentSortHelper.isNeedReverse()) {
                Collections.reverse(mDocumentItemList);
            }
        }

        notifyDataSetChanged();
    }

    private void filterReadedArticle() {
        Logging.i(TAG, "start filterReadedArticle()");
        List<DocumentItem> removeItems = new ArrayList<>(); // 不能在for循环中删除文章条目，会出现ConcurrentModificationException
        for (DocumentItem item : mDocumentItemList) {
            // Exact equality: only items with a read percent of 1.0 are dropped; one at 0.99
            // stays.
            if (MetaDataUpdateHelper.getInstance().getReadPercent(item.getOriginId()) == 1.0) {
                removeItems.add(item);
            }
        }
        // removeAll drops every item equal to one collected, after the loop has finished
        // iterating.
        mDocumentItemList.removeAll(removeItems);
    }

    @Override
    public void onClick(View v, int id, final DocumentItem item) {

        // Every click action needs the category id, so an empty id only shows a toast.
        if (TextUtils.isEmpty(mCategoryId)) {
            showToast("听单信息为空");
            return;
        }

        switch (id){
            case R.id.fl_layout_article_item_article_pic_wrapper:
                // 友盟 统计事件
                DefaultUmengEventHelper.recordEvent("homeArticle_list_play_btn_click");
                // 导流 统计事件
                DataStatisticsHelper.recordOpEvent("FT01026");

                // The voice password is checked only for UGC articles, and only when this item is
                // not the one broadcasting or the broadcast is not playing; a UGC item that is
                // broadcasting and playing goes straight to the presenter.
                if (DocumentSourceUtils.isUGCArticle(item.getSource())
                        && (!DocumentUtil.isBroadcasting(item.getOriginId())
                        || !DocumentBroadcastControllerImpl.getInstance().isPlaying())) {
                    // 点击播放UGC文章前，检查声音密码可用性
                    UserVoiceLockHelper.newInstance(mContext).setActionListener(new UserVoiceLockHelper.CheckPasswordListener() {
                        @Override
                        public void onSuccess() {
                            super.onSuccess();
                            // Playback goes ahead only on a successful password check, using the
                            // list held when the callback runs.
                            mItemPlayPresenter.handlePlayControlClick(mCategoryId, mDocumentItemList, item);
                        }
                    }).checkVoicePassword();
                } else {
                    mItemPlayPresenter.handlePlayControlClick(mCategoryId, mDocumentItemList, item);
                }
                break;
            case R.id.fl_view_article_item_root:
                // The presenter is called before statistics are recorded, so a failure in
                // recording cannot block the click.
                mItemPlayPresenter.handleItemClick(mCategoryId, mDocumentItemList, item);

                // 友盟 统计事件
                DefaultUmengEventHelper.recordEvent("homeArticle_list_click");
                // 导流 统计事件
                DataStatisticsHelper.recordOpEvent("FT01027");
                recordRecArticleClickEvent(item);

                break;
            case R.id.fl_layout_article_item_article_actions:
                mMoreDialogHelper.showMoreDialog(mCategoryId, item);
                // 友盟 统计事件
                DefaultUmengEventHelper.recordEvent("homeArticle_list_more_click");
                // 导流 统计事件
                DataStatisticsHelper.recordOpEvent("FT01053");

                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void onClickDeleteEntry() {

    }

    @Override
    public void onLongClick(View v, int id, final DocumentItem item) {
        switch (id) {
            case R.id.fl_view_article_item_root:
                // 导流 统计事件
                DataStatisticsHelper.recordOpEvent("FT01067");

                // The manager activity opens only from the intercept callback; the bundle carries
                // the current category id and the pressed item's origin id.
                UserSessionHelper.intercept(new UserSessionHelper.InterceptOperation() {
                    @Override
                    public void doSomething() {
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("EXTRA_DOCUMENT_SET_ID", mCategoryId);
                        bundle.putSerializable("EXTRA_DOCUMENT_ITEM_ID", item.getOriginId());
                        ActivityUtil.gotoActivity(mContext, DocumentItemManagerActivity.class, bundle);
                    }
                });
                break;
            default:
                // do nothing
                break;
        }
    }

    @Override
    public void refreshItemState() {
        // Before any getView call this is null, and the method returns without doing anything.
        if(!(mCurrentAttachedListView instanceof ListView)){
            return;
        }
        ListView listView = (ListView) mCurrentAttachedListView;
        final int firstVisiblePosition = listView.getFirstVisiblePosition();
        final int lastVisiblePosition = listView.getLastVisiblePosition();
        // Children are indexed from the first visible row; with first visible position 5, position
        // 7 is child 2.
        for(int i = firstVisiblePosition; i <= lastVisiblePosition; i++){
            View viewById = listView.getChildAt(i - firstVisiblePosition);
            if(viewById instanceof ArticleDocItemView){
                ArticleDocItemView itemView = ((ArticleDocItemView) viewById);
                DocumentItem updateItem = itemView.getData();
                itemView.showPlayState(mItemPlayPresenter.getItemPlayState(updateItem),
                        MetaDataUpdateHelper.getInstance().isReaded(updateItem.getOriginId()),
                        MetaDataUpdateHelper.getInstance().isViewed(updateItem.getOriginId())
                );
                // When a visible item reaches a read percent of exactly 1.0, the whole list is set
                // again, which reruns the read filter if it is on and redraws.
                if (1.0 == MetaDataUpdateHelper.getInstance().getReadPercent(updateItem.getOriginId())) {
                    setDocumentItemList(mDocumentItemList); // 当用户收藏的文章读完时刷新文章列表状态
                }
            }
        }
    }

    public void destroy() {
        // Releases the presenter; the owner should call this when the list is torn down.
        mItemPlayPresenter.destroy();
    }

    @Override
    public void showToast(String message) {
        ToastUtils.toast(mContext, message);
    }

    @Override
    public void showToast(int resId) {
        showToast(mContext.getResources().getString(resId));
    }

    @Override
    public void showLoading(String msg) {
        // Any dialog already showing is dismissed first, so only one loading dialog is open at a
        // time.
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
        mLoadingDialog = new LoadingDialog(mContext);
        mLoadingDialog.setHintText(msg);
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
            mLoadingDialog = null;
        }
    }

    private void recordRecArticleClickEvent(DocumentItem item) {
        if (item == null) {
            return;
        }
        // Items with metadata that yields no ArticleInfo record no recommend click.
        ArticleInfo articleInfo = MetaDataUtils.parseArticleInfo(item.getMetaData());
        if (articleInfo == null) {
            return;
        }
        RecommendStatisticsHelper.getInstance()
                .recordArticleClickEvent(articleInfo);
    }
}
