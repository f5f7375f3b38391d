/*
 * Renders one article as a list row. The constructor inflates a layout and binds its child views
 * into a holder. refreshData fills in the title, the source or subscription info, the click
 * handlers and the update time from the first ArticleInfo of the bound content. The public update
 * methods later restyle the play button, progress text, listen count and button selection. Each
 * method reads the holder back from the view tag and reads display flags from the
 * ItemViewShowConfig set by setShowConfig, and it does nothing when content or holder is missing.
 * Every click goes through one listener that reports the clicked view id to dataBinder. Subclasses
 * supply larger holders and other layouts.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.SourceIdUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.BaseArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.items.ItemViewShowConfig;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 公共文章布局View，适用于新闻列表中展示一篇文章，或文章搜索结果展示一篇文章的界面上。
 * <li> 注意：该文章布局不包含文章摘要展示
 */

public class CommonArticleView extends BaseArticleView {
    private static final String TAG = "CommonArticleView";

    /**
     * 列表item显示配置
     */
    protected ItemViewShowConfig item;

    /**
     * 内部类：保存item里所使用的控件，避免每次都使用findViewById
     */
    public static class CommonArticleHolder extends ArticleViewHolder {
        public TextView titleView;

        // Start. 作者点击范围定义
        public View hintPart;
        public View subscribePart;
        public ImageView subscribeIcon;
        public TextView subscribeName;
        public View subscribeBtn;
        public View addNextPart;
        // End.

        // Start. 订阅号展示信息定义
        public TextView sourceView;
        public TextView updateTimeView;
        // End.

        // Start. action 区域定义
        public TextView readProgressView;
        public View actionPart;
        public ImageView playButton;
        public ImageView addToListButton;

        public View listenRoot;
        public TextView listenNumberView;
        // End.
    }

    /**
     *  文章布局对象构造函数
     * @param context 应用上下文
     * @param viewResId 加载文章布局资源id
     */
    public CommonArticleView(Context context, int viewResId) {
        // The layout is inflated into this view before bindViews, because bindHolderViews finds
        // every child with findViewById on this view.
        super(context);
        // 加载文章布局资源
        LayoutInflater.from(this.context).inflate(viewResId, this);
        // 文章布局控件绑定
        bindViews();
    }
    @Override
    protected ArticleViewHolder createViewHolder() {
        // Subclasses that extend the holder must override this as well, because their
        // bindHolderViews and refreshData cast the holder to their own type.
        return new CommonArticleHolder();
    }

    @Override
    protected void bindHolderViews(ArticleViewHolder holder) {
        // The cast holds because createViewHolder returns a CommonArticleHolder or a subclass of
        // it.
        CommonArticleHolder commonHolder = (CommonArticleHolder) holder;
        // 文章标题
        commonHolder.titleView = (TextView) findViewById(R.id.txtview_content_title);
        // Maps the title's textHighlight skin attribute to the main colour resource.
        SkinManagerFactory.createSkinAttrBuilder(commonHolder.titleView).addAttr("textHighlight", R.color.ra_color_main);
        // Start. 作者点击范围映射
        commonHolder.hintPart = findViewById(R.id.layout_hint_part);
        commonHolder.subscribePart = findViewById(R.id.layout_subscribe_part);
        commonHolder.subscribeIcon = (ImageView) findViewById(R.id.imgview_subscribe_icon);
        commonHolder.subscribeName = (TextView) findViewById(R.id.txtview_subscribe_name);
        commonHolder.subscribeBtn = findViewById(R.id.subscribe_btn);
        commonHolder.addNextPart = findViewById(R.id.ll_article_add_next);
        // End.

        // Start.文档信息展示控件绑定
        // 文章更新时间
        commonHolder.updateTimeView = (TextView) findViewById(R.id.txtview_update_time);
        // 文章进度百分比
        commonHolder.readProgressView = (TextView) findViewById(R.id.txtview_read_progress);
        // 文章名、订阅名
        commonHolder.sourceView = (TextView) findViewById(R.id.txtview_source);
        // End.

        // Start.
        // 操作按钮区域控件绑定
        commonHolder.actionPart = findViewById(R.id.layout_action_part);
        // 文章播放按钮
        commonHolder.playButton = (ImageView) findViewById(R.id.btn_play);
        // 加入播放列表按钮
        commonHolder.addToListButton = (ImageView) findViewById(R.id.btn_add_to_list);

        // 播放量区域
        commonHolder.listenRoot =findViewById(R.id.ll_article_listen_root);
        // End.

        // 播放计数
        commonHolder.listenNumberView = (TextView) findViewById(R.id.tv_article_listen_number);
    }

    @Override
    protected void refreshData() {
        refreshCommonData();
    }

    /**
     * 配置列表item显示内容
     * @param item  配置对象
     */
    public void setShowConfig(ItemViewShowConfig item) {
        // The field is stored before the null check, so passing null clears the config; later
        // refreshes then treat every optional part as off, while visibilities set earlier stay as
        // they are.
        this.item = item;
        // item为null时
        if(this.item == null)
            return;
        // 配置对象非空，进行文章布局分块配置
        CommonArticleView.CommonArticleHolder holder = (CommonArticleView.CommonArticleHolder) getTag();
        // Without a tagged holder there are no views to toggle, so the config is only stored.
        if(holder == null) {
            SdkLog.debug(TAG,"showViewByConfig()| holder is null");
            return;
        }
        // 专属主播展示信息
        holder.sourceView.setVisibility(this.item.isShowSourceName()?View.VISIBLE:View.GONE);
        // refreshCommonData derives these three visibilities again from the same flags and hides
        // the source name whenever subscription info is shown, so a later refresh can override
        // what is set here.
        holder.subscribePart.setVisibility(this.item.isShowSubscribeInfo()? View.VISIBLE: View.GONE);
        holder.subscribeBtn.setVisibility(this.item.isShowSubscribeBtn()?View.VISIBLE:View.GONE);
    }

    /**
     * 更新播放控件状态、播放进度和播放量
     * @param playState 播放状态
     * @param isPlaying 是否正在播放
     * @param isInList 播放列表是否包含该项文章
     */
    public void updateItemPlayState(int playState, boolean isPlaying, boolean isInList) {
        // The listen count needs the content, its first article and the holder, so the method logs
        // and returns if any of them is missing.
        if (article == null) {
            SdkLog.debug(TAG,"updateItemPlayState()| content is null");
            return;
        }
        ArticleInfo articleInfo = article.getFirstArticle();
        if (articleInfo == null) {
            SdkLog.debug(TAG,"updateItemPlayState()| article info is null");
            return;
        }
        // The play button call below receives isPlaying || isInList as its isInList argument, so
        // in the default branch a playing article gets the in-list title colour even when it is
        // not in the list.
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "holder is null " + this);
            return ;
        }

        // 更新播放按钮状态
        updatePlayButton(holder, playState, isPlaying || isInList);

        // 更新订阅号播放进度百分比
        if (null != item && this.item.isShowProgress()) {
            // The progress text is left untouched when the config is null or hides progress.
            updateProgressText(holder, playState);
        }

        // 更新文档播放量
        int broadcastCount = articleInfo.getBroadcastCount();
        // The listen area is shown only with a config that enables it and a positive count; a zero
        // or negative count hides it even while playing.
        if (null != this.item && this.item.isShowListenNumPart() && broadcastCount > 0) {
            //  播放中，总数+1
            if (isPlaying) {
                // Counts the current playback, so a stored count of 99 is shown as the formatted
                // value of 100 while playing.
                broadcastCount++;
            }
            String str = TemplateViewUtils.formatCount(broadcastCount, false, "0");
            holder.listenNumberView.setText(str);
            holder.listenRoot.setVisibility(VISIBLE);
        } else
            holder.listenRoot.setVisibility(GONE);
    }

    /**
     * 更新播放控件状态
     * @param holder 文章布局view持有者
     * @param playState 播放状态
     * @param isInList 播放列表是否包含该项文章
     */
    protected void updatePlayButton(CommonArticleHolder holder, int playState, boolean isInList) {
        // Starts from the main colour and the pause icon, which state 2 keeps. State 1 switches to
        // the playing icon. Any other state keeps the pause icon but picks the title colour from
        // isInList.
        TextView titleView = holder.titleView;
        ImageView playButton = holder.playButton;
        int colorId = R.color.ra_color_main;
        int srcId = R.drawable.ra_btn_list_article_pause;
        //更新标题字色和播放按钮状态
        switch (playState){
            case 1:
                // 播放中	主色标题、播放中图标
                srcId = R.drawable.ra_btn_list_article_playing;
                break;
            case 2:
                // 暂停中	主色标题
                break;
            default:
                // 其余状态	标题字色取决于是否在列表中
                colorId = isInList? R.color.ra_color_content_supplement : R.color.ra_color_title;
                break;
        }
        // Only state 1 is announced as pause to accessibility; every other state is announced as
        // play.
        holder.playButton.setContentDescription(playState == 1 ? "暂停播放" : "立即播放");
        SkinManagerFactory.createSkinAttrBuilder(titleView).addAttr("textColor", colorId).apply(false);
        SkinManagerFactory.createSkinAttrBuilder(playButton).addAttr("src", srcId).apply(false);
    }

    /**
     * 更新播放进度比例文本
     * @param holder 文章布局view持有者
     * @param playState 播放状态
     */
    protected void updateProgressText(CommonArticleHolder holder, int playState) {
        // Returns silently without content or a first article, leaving the previous progress text
        // in place.
        if (article == null) {
            return;
        }

        ArticleInfo articleInfo = article.getFirstArticle();
        if (articleInfo == null) {
            return;
        }

        // The score is looked up under the server TTS id built from the article and is read as a
        // fraction, where 1.0 means finished.
        String sourceId = SourceIdUtils.buildServerTtsId(articleInfo);
        TextView readProgressView = holder.readProgressView;
        // 更新播放进度百分比
        double score = MetaDataUpdateHelper.getInstance().getScore(sourceId);
        String readProgress;
        int colorId;
        // 播放进度为百分0时，状态3不展示，其余展示主色“已播0%”
        if (0.0 == score) {
            if (3 == playState) {
                readProgress = "";
            } else {
                readProgress = "已播0%";
                colorId = R.color.ra_color_main;
                ViewUtils.setTextOrHide(readProgressView, readProgress);
                SkinManagerFactory.createSkinAttrBuilder(readProgressView)
                        .putAttr("textColor", colorId).apply(false);
                return;
            }
        }
        //播放进度为百分百时，展示灰色“已播完”
        else if (1.0 == score) {
            readProgress = "已播完";
        }
        // 其余情况，展示主色“已播xx%”
        else {
            // A score of 0.423 gives Math.round(42.3 + 0.5) = Math.round(42.8) = 43, so the text
            // reads 已播43%.
            readProgress = "已播" + (int) Math.round(score * 100.0 + 0.5) + "%";
            colorId = R.color.ra_color_main;
            ViewUtils.setTextOrHide(readProgressView, readProgress);
            SkinManagerFactory.createSkinAttrBuilder(readProgressView)
                    .putAttr("textColor", colorId).apply(false);
            return;
        }
        // Reached only for the finished text and for state 3 at a zero score; both use the
        // supplement colour.
        colorId = R.color.ra_color_content_supplement;
        ViewUtils.setTextOrHide(readProgressView, readProgress);
        SkinManagerFactory.createSkinAttrBuilder(readProgressView)
                .putAttr("textColor", colorId).apply(false);
    }

    /**
     * 更新添加播放列表按钮状态
     * @param isAdded 文章是否添加播放列表
     */
    public void refreshAddListBtnState(boolean isAdded) {
        // Does nothing until content is bound.
        if (article == null) {
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (holder == null) {
            SdkLog.debug(TAG, "refreshAddListBtnState()| holder is null "+this);
            return;
        }
        // The selection state sets the button's look, and then the skin is applied again to the
        // whole row with apply(true).
        holder.addToListButton.setSelected(isAdded);
        SkinManagerFactory.createSkinAttrBuilder(this)
                .apply(true);
    }

    /**
     * 更新订阅按钮状态
     * @param isSub 是否订阅
     */
    public void refreshSubBtnState(boolean isSub) {
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if(holder == null){
            SdkLog.debug(TAG, "refreshSubBtnState()| holder is null "+this);
            return;
        }
        // The subscribe button is null-checked, so this method works with layouts that have no
        // such button.
        if(holder.subscribeBtn != null){
            holder.subscribeBtn.setSelected(isSub);
        }
    }

    /**
     * 刷新文章数据
     */
    private void refreshCommonData() {
        // Runs on every refresh, so each optional part is set to visible or gone explicitly, and a
        // row bound again keeps nothing from its previous article.
        if (article == null) {
            SdkLog.debug(TAG,"refreshCommonData()| content is null");
            return;
        }
        ArticleInfo articleInfo = article.getFirstArticle();
        if (articleInfo == null) {
            SdkLog.debug(TAG,"refreshCommonData()| article info is null");
            return;
        }
        CommonArticleHolder holder = (CommonArticleHolder) getTag();
        if (null == holder) {
            SdkLog.debug(TAG, "refreshCommonData()| holder is null");
            return;
        }
        //更新文章标题
        TextView titleView = holder.titleView;
        //  文章标题高亮
        if (null != item && item.isShowTitleHighLight()) {
            // Highlight mode first applies the highlight colour to the article's title data, then
            // sets the title with highlighting on, and keeps the original title under
            // origin_text_tag.
            TemplateViewUtils.applyHighlightColor(articleInfo);
            TemplateViewUtils.setTitleWithSource(context, titleView, articleInfo, true);
            //  保留文章标题原文
            titleView.setTag(R.id.origin_text_tag, articleInfo.getOriginTitle());
        } else {
            // The tag is cleared so a row refreshed without highlighting does not keep an earlier
            // original title.
            titleView.setTag(R.id.origin_text_tag, null);
            TemplateViewUtils.setTitleWithSource(context, titleView, articleInfo, false);
        }
        //  订阅信息展示
        SubscribeInfo subscribeInfo = articleInfo.getSubscribeInfo();
        // With subscription info, the source line shows the subscription name only when the config
        // asks for a source name and does not already show the subscription part, so the name is
        // never shown twice.
        if (null != subscribeInfo) {
            // 更新订阅号名(订阅号文档，订阅播主内容不展示此处)
            if (null != item && item.isShowSourceName() && !item.isShowSubscribeInfo()) {
                //  订阅号文章
                TemplateViewUtils.setTextOrHide(holder.sourceView, subscribeInfo.getShowName());
            } else {
                holder.sourceView.setVisibility(GONE);
            }
            //展示订阅播主信息
            if (null != item && item.isShowSubscribeInfo()) {
                holder.subscribePart.setVisibility(VISIBLE);
                TemplateViewUtils.setTextOrHide(holder.subscribeName, subscribeInfo.getShowName());
                // Loads the subscription avatar with a rounded transformation, uses the default
                // round drawable as placeholder and on error, and caches source data on disk.
                ImageLoader.with(context)
                        .load(subscribeInfo.getImageUrl())
                        .placeholder(R.drawable.ra_btn_fg_round_default)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .transform(new BitmapTransformation[]{new ImageLoader.RoundedBitmapTransformation(getContext())})
                        .error(R.drawable.ra_btn_fg_round_default)
                        .into(holder.subscribeIcon);
            } else {
                holder.subscribePart.setVisibility(GONE);
            }
            //  显示订阅播主按钮
            if(null != item && item.isShowSubscribeBtn()){
                holder.subscribeBtn.setVisibility(VISIBLE);
            }else {
                holder.subscribeBtn.setVisibility(GONE);
            }
        } else {
            // Without subscription info, the plain source name is used only if enabled; otherwise
            // null is passed to setTextOrHide. The icon is reset to the default round drawable and
            // the subscription part is hidden.
            String sourceName = null;
            if (null != item && item.isShowSourceName()) {
                sourceName = articleInfo.getSourceName();
            }
            TemplateViewUtils.setTextOrHide(holder.sourceView, sourceName);
            ImageLoader.with(context)
                    .load(Integer.valueOf(R.drawable.ra_btn_fg_round_default))
                    .transform(new BitmapTransformation[]{new ImageLoader.RoundedBitmapTransformation(getContext())})
                    .error(R.drawable.ra_btn_fg_round_default)
                    .into(holder.subscribeIcon);
            holder.subscribePart.setVisibility(GONE);
        }

        // 点击事件
        ArticleClickListener clickListener = new ArticleClickListener(articleInfo);
        holder.subscribePart.setOnClickListener(clickListener);
        holder.subscribeBtn.setOnClickListener(clickListener);
        holder.addNextPart.setOnClickListener(clickListener);
        holder.rootView.setOnClickListener(clickListener);
        holder.playButton.setOnClickListener(clickListener);
        // Resets the description to play; updateItemPlayState changes it for state 1.
        holder.playButton.setContentDescription("立即播放");
        // The add-to-list button is null-checked, so it is wired only when the layout has it.
        if (null != holder.addToListButton) {
            holder.addToListButton.setOnClickListener(clickListener);
        }
        // 如果策略配置显示更新信息，则显示
        if (null != item && item.isShowUpdateTime()) {
            // The update time is formatted by setDateText and shown only when the config enables
            // it.
            long time = articleInfo.getUpdateTime();
            TemplateViewUtils.setDateText(holder.updateTimeView, time);
            holder.updateTimeView.setVisibility(VISIBLE);
        } else {
            holder.updateTimeView.setVisibility(GONE);
        }
    }

    /**
     * 内部类：文章布局点击监听相应
     */
    private class ArticleClickListener implements View.OnClickListener{
        /**
         * Holds the ArticleInfo captured at refresh time and shadows the outer article field; the
         * outer content is reached through CommonArticleView.this.article.
         */
        private ArticleInfo article;
        ArticleClickListener(ArticleInfo articleInfo){
            article = articleInfo;
        }
        @Override
        public void onClick(View v) {
            // Clicks are dropped while no dataBinder is set. Otherwise the row, the clicked id,
            // the bound content and the captured article are passed on.
            if(dataBinder != null)
                dataBinder.onItemClick(CommonArticleView.this, v.getId(), CommonArticleView.this.article, article);
        }
    }
}
