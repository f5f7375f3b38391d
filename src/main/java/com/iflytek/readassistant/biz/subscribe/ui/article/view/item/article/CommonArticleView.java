/*
 * Renders one article row in a subscription feed list. The constructor inflates the layout that
 * the subclass chooses. bindHolder collects the child views into a CommonArticleViewHolder, which
 * each method reads back through getTag(), and refreshDataInternal fills that holder from the
 * first article of mContent. An ItemViewShowConfig decides which parts are shown: source name,
 * subscriber block, subscribe button, highlighted title, update time, read progress and listen
 * count. Play, add-to-list and subscribe state are pushed in later through showPlayState,
 * refreshAddListBtnState and refreshSubBtnState, which change only visuals; one shared listener
 * forwards each child click, with its view id, to mEventListener.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item.article;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.utils.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.utils.OriginIdGenerator;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.BaseItemView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.item.ItemViewShowConfig;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ViewUtils;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 通用文章类型展示视图，支持无图、一张图以及三张图模板
 *
 */
public class CommonArticleView extends BaseItemView {
    private static final String TAG = "CommonArticleView";
    // 展示内容的配置
    protected ItemViewShowConfig mShowConfig;

    /**
     * Inflates the given layout directly into this view, then calls initView(), so a subclass only
     * has to pick the layout. The ids looked up in bindHolder are expected in that layout; only
     * the subscribe button and the add-to-list button are null-checked where used.
     */
    public CommonArticleView(Context context,int layoutId) {
        super(context);
        LayoutInflater.from(mContext).inflate(layoutId, this);
        initView();
    }

    /**
     * Stores the config even when it is null, but only a non-null config updates the visibility of
     * the source name, subscriber block and subscribe button. With a null config or no holder, the
     * current visibility stays as it was. It does not re-run refreshCommonData, so the title
     * highlight and update time follow the new config only on the next refresh.
     */
    public void setShowConfig(ItemViewShowConfig showConfig){
        this.mShowConfig = showConfig;

        if (null == mShowConfig){
            return ;
        }

        // The holder is read from the view's tag in each method rather than kept in a field;
        // without it nothing is changed.
        CommonArticleViewHolder viewHolder = (CommonArticleViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "showViewByConfig()| holder is null");
            return;
        }

        //是否显示文章来源
        viewHolder.mSourceTextView.setVisibility(mShowConfig.isShowSourceName() ? View.VISIBLE : View.GONE);

        //是否显示订阅者信息
        viewHolder.mSubscribePart.setVisibility(mShowConfig.isShowSubscribeInfo() ? View.VISIBLE : View.GONE);

        //是否显示订阅按钮
        if (null != viewHolder.mSubBtnPart) {
            viewHolder.mSubBtnPart.setVisibility(mShowConfig.isShowSubscribeBtn() ? View.VISIBLE : View.GONE);
        }
    }


    /**
     * Subclasses with extra views override this together with bindHolder to return a subclass of
     * CommonArticleViewHolder, because every method here casts getTag() to that type.
     */
    @Override
    protected ViewHolder createViewHolder() {
        return new CommonArticleViewHolder();
    }

    @Override
    protected void bindHolder(ViewHolder holder) {
        // Looks up each child by id in the inflated layout; findViewById gives null for ids the
        // layout lacks, which is why mSubBtnPart and mAddToListBtn are checked for null wherever
        // they are used.
        CommonArticleViewHolder viewHolder = (CommonArticleViewHolder)holder;
        viewHolder.mTitleTextView = (TextView) findViewById(R.id.txtview_content_title);//文章标题信息
        // Registers the main colour as the title's highlight colour with the skin manager, so
        // highlighted keyword text follows the skin.
        SkinManager.with(viewHolder.mTitleTextView).addViewAttrs("textHighlight", R.color.ra_color_main);//标题搜索部分突显字体

        viewHolder.mHintPart = (View) findViewById(R.id.layout_hint_part);


        viewHolder.mSubscribePart = (View) findViewById(R.id.layout_subscribe_part); //订阅者布局部分
        viewHolder.mSubIconImageView = (ImageView) findViewById(R.id.imgview_subscribe_icon);//订阅者图标

        viewHolder.mSubNameTextView = (TextView) findViewById(R.id.txtview_subscribe_name);//订阅者名称


        viewHolder.mSubBtnPart = (View) findViewById(R.id.subscribe_btn);//订阅按钮

        viewHolder.mAddNext = (View) findViewById(R.id.ll_article_add_next);//次条按钮

        viewHolder.mSourceTextView = (TextView) findViewById(R.id.txtview_source); //文章来源

        viewHolder.mUpdateTimeTextView = (TextView) findViewById(R.id.txtview_update_time);//文章更新时间
        viewHolder.mReadProgressTextView = (TextView) findViewById(R.id.txtview_read_progress);//阅读进度

        viewHolder.mActionPart = (View) findViewById(R.id.layout_action_part);//播放按钮等布局部分
        viewHolder.mPlayBtn = (ImageView) findViewById(R.id.btn_play);//播放按钮
        viewHolder.mAddToListBtn = (ImageView) findViewById(R.id.btn_add_to_list);//加入收听列表按钮
        viewHolder.mListenPart = (View) findViewById(R.id.ll_article_listen_root);
        viewHolder.mTvListenNumber = (TextView) findViewById(R.id.tv_article_listen_number);
    }

    /**
     * Subclasses call this via super first and then load their pictures, so the text, state and
     * listeners are set before any image work.
     */
    @Override
    protected void refreshDataInternal() {
        refreshCommonData();
    }


    /**
     * 文章播放状态更新
     * @param playState 文章播放状态
     * @param isCurrentPlayInList 文章是否是当前播放状态
     * @param isCurrentContent 是否是当前播放的文章
     */
    public void showPlayState(int playState, boolean isCurrentPlayInList, boolean isCurrentContent){

        // Needs the content, its first article and the holder; if any of them is missing, it logs
        // and leaves the row unchanged.
        if (null == mContent){
            Logging.d(TAG, "updateItemPlayState()| content is null");
            return ;
        }

        // Only the first article of the content is ever shown, here and in every refresh.
        ArticleInfo articleInfo = mContent.getFirstArticle();
        if (null == articleInfo){
            Logging.d(TAG, "updateItemPlayState()| article info is null");
            return ;
        }

        CommonArticleViewHolder viewHolder = (CommonArticleViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "holder is null " + this);
            return;
        }

        //刷新文章标题颜色以及播放按钮状态
        showTitleColorAndPlayState(viewHolder, playState, isCurrentPlayInList || isCurrentContent);

        //更新阅读进度
        if (null != mShowConfig && mShowConfig.isShowReadProgress()){
            // Progress is refreshed only when the config asks for it; otherwise the progress text
            // keeps whatever it last showed.
            showProgressAndBroadcastCount(viewHolder, playState);
        }

        //更新收听次数
        int number = articleInfo.getBroadcastCount();
        // The listen count is shown only when the config allows it and the stored count is above
        // zero. For the item currently playing in the list, one is added, so a stored count of 41
        // shows as 42. A count of 0 hides the part even while playing.
        if (mShowConfig != null && mShowConfig.isShowListenNumPart() && 0 < number){
            number = isCurrentPlayInList ? (number + 1) : number;
            String listenNumText = TemplateViewUtils.getFormattedCount(number, false, "0");
            viewHolder.mTvListenNumber.setText(listenNumText);
            viewHolder.mListenPart.setVisibility(View.VISIBLE);
        }else {
            viewHolder.mListenPart.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新文章标题颜色以及文章播放按钮状态
     * @param viewHolder 文章视图
     * @param playState 文章播放状态
     * @param isCurrentPlayInList 是否是当前播放
     */
    protected void showTitleColorAndPlayState(CommonArticleViewHolder viewHolder, int playState, boolean isCurrentPlayInList){
        TextView titleTextView = viewHolder.mTitleTextView;
        ImageView playBtn = viewHolder.mPlayBtn;
        // These defaults already cover state 2 apart from the colour; the switch below only
        // overrides them.
        int titleColor = R.color.ra_color_main;
        int playBtnDrawableId = R.drawable.ra_btn_list_article_pause;
        // State 1 swaps in the playing drawable with the main title colour. State 2 keeps the
        // default drawable with the main colour. Any other state keeps the default drawable and
        // greys the title with the supplement colour when the row is the current list item, else
        // uses the normal title colour.
        switch(playState){
            case 1:
                // 正在播放
                playBtnDrawableId = R.drawable.ra_btn_list_article_playing;
                titleColor = R.color.ra_color_main;
                break;
            case 2:
                // 在播放中暂停
                titleColor = R.color.ra_color_main;
                break;
            default:
                //非正在播放状态
                titleColor = isCurrentPlayInList ? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }
        // 更新描述
        viewHolder.mPlayBtn.setContentDescription( playState == 1 ?
                "暂停播放"
                : "立即播放" );
        // Title colour and button icon are applied as skin attributes through SkinManager rather
        // than set on the views directly.
        SkinManager.with(titleTextView).addViewAttrs("textColor", titleColor).applySkin(false);
        SkinManager.with(playBtn).addViewAttrs("src", playBtnDrawableId).applySkin(false);
    }

    /**
     * 更新视图阅读进度
     * @param viewHolder 文章视图
     * @param playState 文章播放状态
     */
    protected void showProgressAndBroadcastCount(CommonArticleViewHolder viewHolder, int playState){
        // 显示已播进度
        if (null == mContent) {
            return;
        }

        ArticleInfo articleInfo = mContent.getFirstArticle();
        if (null == articleInfo) {
            return;
        }

        // The read percentage is looked up by an origin id generated from the article, not by the
        // article object itself.
        String originId = OriginIdGenerator
                .generateServerTtsArticleOriginId(articleInfo);

        TextView readProgresText = (TextView) viewHolder.mReadProgressTextView;

        // 读取阅读进度
        double percent = MetaDataUpdateHelper.getInstance().getReadPercent(originId);

        int progressTextColor = R.color.ra_color_content_supplement;
        // percent is treated as a fraction where 1 means finished. Exactly 0 shows 已播0% in the
        // main colour, except in playState 3, where the text is cleared. Exactly 1 shows 已播完 in
        // the supplement colour.
        if (0 == percent) {
            String progressStr = "";
            // 播放完成状态不显示进度
            if (3 == playState) {
                progressStr = "";
            } else {
                progressStr = "已播0%";
                progressTextColor = R.color.ra_color_main;
            }
            ViewUtils.setViewText(readProgresText, progressStr);
        } else if (1 == percent) {
            String progressStr = "已播完";
            ViewUtils.setViewText(readProgresText, progressStr);
        } else {
            // Adds 0.5 before rounding, so 0.423 gives round(42.8) = 43 and 0.999 gives
            // round(100.4) = 100, shown as 已播100%.
            String progressStr = "已播" +(int) Math.round(percent * 100 + 0.5) + "%";
            ViewUtils.setViewText(readProgresText, progressStr);
            progressTextColor = R.color.ra_color_main;
        }

        // The supplement colour remains only for the finished case and the cleared playState 3
        // case; every other branch switched to the main colour above.
        SkinManager.with(readProgresText).setViewAttrs("textColor", progressTextColor).applySkin(false);
    }

    /**
     * 刷新加入收听列表按钮显示状态
     * @param addToList 加入收听列表按钮是否为选中状态
     */
    public void refreshAddListBtnState(boolean addToList){
        // Without bound content, nothing is changed, even though only the holder is used below.
        if (null == mContent){
            return;
        }

        CommonArticleViewHolder viewHolder = (CommonArticleViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "refreshAddListBtnState()| holder is null " + this);
            return;
        }

        //刷新收藏到列表按钮状态
        if (null != viewHolder.mAddToListBtn) {
            viewHolder.mAddToListBtn.setSelected(addToList);
        }
        // Re-applies the skin to this whole row after the selection change.
        SkinManager.with(this).applySkin(true);
    }

    /**
     * 刷新订阅按钮显示状态
     * @param subscribed true 改成已订阅状态，false 改成取消订阅状态或者准备状态
     */
    public void refreshSubBtnState(boolean subscribed) {

        // Only toggles the selected state of the subscribe button; unlike refreshAddListBtnState,
        // it needs no content and does not re-apply the skin.
        CommonArticleViewHolder viewHolder = (CommonArticleViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "refreshSubBtnState()| holder is null " + this);
            return;
        }

        if(null != viewHolder.mSubBtnPart) {
            viewHolder.mSubBtnPart.setSelected(subscribed);
        }
    }

    /**
     * 刷新文章数据
     *
     */
    private void refreshCommonData(){
        // Runs on every data refresh; if the content, first article or holder is missing, it logs
        // and leaves the earlier values in place.
        if (null == mContent){
            Logging.d(TAG, "refreshCommonData()| content is null");
            return ;
        }

        ArticleInfo articleInfo = mContent.getFirstArticle();
        if (null == articleInfo){
            Logging.d(TAG, "refreshCommonData()| article info is null");
            return ;
        }

        CommonArticleViewHolder viewHolder = (CommonArticleViewHolder)getTag();
        if (viewHolder == null) {
            Logging.d(TAG, "refreshCommonData()| holder is null");
            return;
        }

        //刷新标题并且显示关键字高亮
        TextView titleTextView = (TextView) viewHolder.mTitleTextView;
        // With highlighting on, setupHighlightTitle runs before setTagStyle(true), and the
        // article's original title is kept under the origin_text_tag tag. With highlighting off,
        // that tag is cleared, so a reused row does not keep a stale title.
        if (null != mShowConfig && mShowConfig.isShowTitleHighLight()){
            TemplateViewUtils.setupHighlightTitle(articleInfo);
            TemplateViewUtils.setTagStyle(mContext, titleTextView, articleInfo, true);
            titleTextView.setTag(R.id.origin_text_tag, articleInfo.getOriginTitle());
        } else {
            titleTextView.setTag(R.id.origin_text_tag, null);
            TemplateViewUtils.setTagStyle(mContext, titleTextView, articleInfo, false);
        }

        SubscribeInfo subscribeInfo = articleInfo.getSubscribeInfo();
        //更新订阅名称
        String name = null;
        // With a subscriber, its display name goes into the source text only when the source name
        // is wanted and the subscriber block is hidden, so the name never appears twice; otherwise
        // the source text is hidden.
        if (subscribeInfo != null){
            //更新订阅者名称
            if (null != mShowConfig && mShowConfig.isShowSourceName() && !mShowConfig.isShowSubscribeInfo()){
                name = subscribeInfo.getShowName();
                TemplateViewUtils.setViewText((TextView)viewHolder.mSourceTextView, name);
            }else {
                ((TextView)viewHolder.mSourceTextView).setVisibility(View.GONE);
            }

            //加载订阅者信息以及图标
            if (null != mShowConfig && mShowConfig.isShowSubscribeInfo()){
                viewHolder.mSubscribePart.setVisibility(View.VISIBLE);
                TemplateViewUtils.setViewText((TextView) viewHolder.mSubNameTextView, subscribeInfo.getShowName());
                // The subscriber icon loads with a round transform and uses the round default
                // image as placeholder and on error; DiskCacheStrategy.SOURCE caches the
                // downloaded source data.
                GlideWrapper.with(mContext).load(subscribeInfo.getImageUrl())
                        .placeholder(R.drawable.ra_btn_fg_round_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new GlideWrapper.RoundTransform(getContext()))
                        .error(R.drawable.ra_btn_fg_round_default)
                        .into(viewHolder.mSubIconImageView);
            }else {
                viewHolder.mSubscribePart.setVisibility(View.GONE);
            }


            //订阅按钮显示
            if (null != viewHolder.mSubBtnPart) {
                if (null != mShowConfig && mShowConfig.isShowSubscribeBtn()){
                    viewHolder.mSubBtnPart.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.mSubBtnPart.setVisibility(View.GONE);
                }
            }
        }else {
            //更新文章来源名称
            if (null != mShowConfig && mShowConfig.isShowSourceName()){
                // Without a subscriber, the article's own source name is used, or null when the
                // config hides it. The icon view is loaded with the round default image, replacing
                // any earlier icon, and the subscriber block is hidden.
                name = articleInfo.getSourceName();
            }
            TemplateViewUtils.setViewText(viewHolder.mSourceTextView, name);

            GlideWrapper.with(mContext).load(R.drawable.ra_btn_fg_round_default)
                    .transform(new GlideWrapper.RoundTransform(getContext()))
                    .error(R.drawable.ra_btn_fg_round_default)
                    .into(viewHolder.mSubIconImageView);
            viewHolder.mSubscribePart.setVisibility(View.GONE);
        }




        // One listener instance, bound to this article, serves every clickable child; the receiver
        // tells them apart by view id.
        ViewOnClickListener clickListener = new ViewOnClickListener(articleInfo);
        //订阅者布局信息
        viewHolder.mSubscribePart.setOnClickListener(clickListener);

        //订阅按钮
        if (null != viewHolder.mSubBtnPart) {
            viewHolder.mSubBtnPart.setOnClickListener(clickListener);
        }

        //次条播放按钮
        viewHolder.mAddNext.setOnClickListener(clickListener);

        //设置视图根节点点击事件
        viewHolder.layoutRoot.setOnClickListener(clickListener);

        //设置播放按钮点击事件
        viewHolder.mPlayBtn.setOnClickListener(clickListener);
        // Resets the accessibility label to the play text on each refresh; showPlayState sets the
        // pause text when the row is playing.
        viewHolder.mPlayBtn.setContentDescription("立即播放");

        //设置加入收听列表按钮点击事件
        if (null != viewHolder.mAddToListBtn){
            viewHolder.mAddToListBtn.setOnClickListener(clickListener);
        }

        // 设置更新时间
        if (null != mShowConfig && mShowConfig.isShowUpdateTime()){
            long updateTime = articleInfo.getUpdateTime();
            // The update time is formatted by TemplateViewUtils and shown only when the config
            // asks; otherwise it is hidden.
            TemplateViewUtils.showArticleItemUpdateTime(viewHolder.mUpdateTimeTextView, updateTime);
            viewHolder.mUpdateTimeTextView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mUpdateTimeTextView.setVisibility(View.GONE);
        }
    }



    /**
     * 视图布局子元素点击事件监听器
     */
    private class ViewOnClickListener implements OnClickListener{

        /**
         * 本条信息
         */
        private ArticleInfo mArticleInfo;

        ViewOnClickListener(ArticleInfo articleInfo){
            mArticleInfo = articleInfo;
        }

        @Override
        public void onClick(View view) {
            // The article is fixed when the listener is created at refresh time, while mContent
            // and mEventListener are read at click time; with no event listener, the click is
            // ignored.
            if (null != mEventListener) {
                mEventListener.onComponentClicked(CommonArticleView.this,
                        view.getId(), mContent, mArticleInfo);
            }
        }
    }

    /**
     * Plain holder of the child views found in bindHolder; a field stays null when its id is
     * missing from the layout, so subclass layouts may omit the subscribe button and the
     * add-to-list button.
     */
    public static class CommonArticleViewHolder extends ViewHolder{
        public TextView mTitleTextView;

        public View mHintPart;


        public View mSubscribePart;
        public ImageView mSubIconImageView;
        public TextView mSubNameTextView;

        public View mSubBtnPart;

        public View mAddNext;

        public TextView mSourceTextView;

        public TextView mUpdateTimeTextView;
        public TextView mReadProgressTextView;

        public View mActionPart;
        public ImageView mPlayBtn;

        public ImageView mAddToListBtn;

        public View mListenPart;

        public TextView mTvListenNumber;
    }

}
