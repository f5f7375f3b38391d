/*
 * Card for one CardsInfo: a header with image, title and date, one ColumnArticleItemView per
 * article, and play-all and history buttons. setColumn binds a card and rebuilds the article rows.
 * Button and row clicks go to a ColumnViewClickListener and a ColumnArticleItemListener, each
 * built with this view. readArticles turns the articles into readables through buildArticleList
 * and hands them to DocumentManager to play, and refreshPlayStatus repaints each row's play and
 * favorite state.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentType;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonAudioReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUpdateHelper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentUtil;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.ColumnInfo;
import com.iflytek.readassistant.route.common.entities.IdPrefixType;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.CollectionUtils;
import com.iflytek.ys.core.util.DateTimeUtils;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class ColumnView extends LinearLayout{

	private static final String TAG = "ColumnView";
	private ImageView picView;
	private TextView titleView, timeView;
	private View playAllButton;
	private LinearLayout articleContainer;
	private View dividerView, goToHistoryButton;
	boolean compactMode = false;
	
	CardsInfo column;
	/**
	 * Kept in step with the rows in articleContainer so refreshPlayStatus can reach every article
	 * row.
	 */
	private ArrayList<ColumnArticleItemView> articleItemViews = new ArrayList<ColumnArticleItemView>();
	private OnClickListener clickListener = new ColumnViewClickListener(this);
	private ColumnArticleItemView.ArticleItemListener itemClickListener = new ColumnArticleItemListener(this);
	final Context context;
	
	public ColumnView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ra_view_column, this);
        initViews(context);
    }
    
    public ColumnView(Context context) {
        this(context, null);
    }
    
    public ColumnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
	
	private void initViews(Context context){
		picView = (ImageView) findViewById(R.id.imgview_column_pic);
		titleView = (TextView) findViewById(R.id.txtview_column_title);
		timeView = (TextView) findViewById(R.id.txtview_column_time);
		playAllButton = findViewById(R.id.btn_column_play_all);
		articleContainer = (LinearLayout) findViewById(R.id.layout_article_container);
		dividerView = findViewById(R.id.divider_column_go_to_history);
		goToHistoryButton = findViewById(R.id.btn_column_go_to_history);
	}
	
	public void setCompactMode(boolean compact){
		this.compactMode = compact;
		// Only visibility changes here; the title switches between name and date at the next
		// setColumn.
		picView.setVisibility(compact ? View.GONE : View.VISIBLE);
		timeView.setVisibility(compact ? View.GONE : View.VISIBLE);
		goToHistoryButton.setVisibility(compact ? View.GONE : View.VISIBLE);
		dividerView.setVisibility(compact ? View.GONE : View.VISIBLE);
	}
	
	public void setColumn(CardsInfo column){
		// A null card is ignored, so the previous card's content stays in place.
		if(column == null){
			return;
		}
		this.column = column;
		ColumnInfo columnInfo = column.getColumnInfo();
		if(columnInfo != null && !StringUtils2.isEmpty(columnInfo.getImgUrl())){
			ImageLoader.with(context).load(columnInfo.getImgUrl())
			.placeholder(R.drawable.ra_btn_fg_round_default).diskCacheStrategy(DiskCacheStrategy.SOURCE)
			.transform(new BitmapTransformation[]{new ImageLoader.RoundedBitmapTransformation(getContext())}).error(R.drawable.ra_btn_fg_round_default)
			.into(picView);
		}else{
			// Without an image URL the default round drawable is set directly, so a recycled view
			// drops the previous card's picture.
			picView.setImageResource(R.drawable.ra_btn_fg_round_default);
		}
		titleView.setText(getColumnTitle(column));
		timeView.setText(formatTime(column));
		refreshArticles();
		playAllButton.setOnClickListener(clickListener);
		goToHistoryButton.setOnClickListener(clickListener);
		// Runs after refreshArticles because it iterates the freshly built row list.
		refreshPlayStatus();
	}
	
	private String formatTime(CardsInfo column){
		return DateTimeUtils.formatDate(column.getUpdateTime(), "MM月dd日");
	}
	
	private String getColumnTitle(CardsInfo column){
		if(compactMode){
			// In compact mode the title is the update date. Otherwise it is the column title, or a
			// fixed label when the card has no ColumnInfo.
			return formatTime(column);
		}
		ColumnInfo info = column.getColumnInfo();
		if(info != null){
			return info.getTitle();
		}
		return "栏目文章";
	}
	
	private void refreshArticles(){
		// The list and the container are both cleared first, so rows from a previous card never
		// remain, even when the new card has no articles.
		articleItemViews.clear();
		articleContainer.removeAllViews();
		if(column == null){
			return;
		}
		List<ArticleInfo> articleList = column.getArticleList();
		if(CollectionUtils.isEmpty(articleList)){
			return;
		}
		for(ArticleInfo info : articleList){
			ColumnArticleItemView view = new ColumnArticleItemView(context);
			view.setArticle(info);
			// Passes whether this card belongs to column 200001.
			view.showTagOrSource(isEarlyReport(column));
			view.setListener(itemClickListener);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			articleContainer.addView(view, params);
			articleItemViews.add(view);
		}
	}
	
	final void readArticles(boolean playAll, ArticleInfo clickedItem){
		if(column == null){
			return;
		}
		// When clickedItem is null or is not one of the card's articles, result.document stays
		// null and indexOf gives -1 as the start index.
		DocumentUtil.DocumentParseResult result = buildArticleList(clickedItem);
		if(playAll){
			// play the column's audio introduction before the articles
			ColumnInfo info = column.getColumnInfo();
			if(info != null){
				CommonAudioReadable audioReadable = new CommonAudioReadable();
				audioReadable.setTitle(info.getTitle());
				audioReadable.setReadUrl(info.getAudioUrl());
				// The introduction is added to DocumentManager before play is called with the
				// article list.
				DocumentManager.getInstance().addReadable( audioReadable);
				SdkLog.debug(TAG, "readArticles()| setIntroductionReadable() commonAudioReadable= " + audioReadable);
			}
		}
		DocumentManager.getInstance()
		.play(result.documents, result.documents.indexOf(result.document), playAll ? DocumentType.COLUMN_ALL : DocumentType.COLUMN);
	}
	
	public void refreshPlayStatus(){
		for(ColumnArticleItemView view : articleItemViews){
			// The same key is used for both the play status lookup and the favorite lookup.
			String key = ArticleEntityConverter.getEntityText(view.getArticle());
			view.updatePlayState(DocumentUtil.getPlayStatusById(key), MetaDataUpdateHelper.getInstance().isFavorite(key));
		}
	}

	/**
	 * Builds one readable per article, in article order. The caller must make sure column is set,
	 * as readArticles does.
	 */
	DocumentUtil.DocumentParseResult buildArticleList(ArticleInfo clickInfo){
		DocumentUtil.DocumentParseResult result = new DocumentUtil.DocumentParseResult();
		ArrayList<Readable> documents = new ArrayList<Readable>();
		CommonReadable document = null;
		for(ArticleInfo info : column.getArticleList()){
			PlayListItem item = new PlayListItem();
			item.setSource(getArticleItemTypeSource(info));
			item.setUpdateTime(System.currentTimeMillis());
			// Articles with an empty entity get the server TTS id prefix and all others the server
			// audio prefix, in line with the source chosen by getArticleItemTypeSource.
			MetaData metaData = MetaDataUtils.buildMetaData(info, ArticleEntityConverter.isEntityEmpty(info) ? IdPrefixType.SERVER_TTS : IdPrefixType.SERVER_AUDIO);
			item.setMetaData(metaData);
			item.setOriginId(metaData.getOriginId());
			if(column.getColumnInfo() != null){
				// The column id and update time travel with each item only when the card has a
				// ColumnInfo.
				item.putExtraParam("key_column_id", column.getColumnInfo().getColumnId());
				item.putExtraParam("key_column_update_time", String.valueOf(column.getUpdateTime()));
			}
			CommonReadable readable = new CommonReadable(item);
			documents.add(readable);
			// This is an identity comparison: the clicked item must be the same ArticleInfo
			// instance that is held in the card's list.
			if(info == clickInfo){
				document = readable;
			}
			readable.updateProgress(0, 1);
		}
		result.documents = documents;
		result.document = document;
		return result;
	}
	
	ArticleSource getArticleItemTypeSource(ArticleInfo info){
		ArticleSource source;
		// Uses the same empty-entity test as buildArticleList, giving column_hist_tts or column.
		if(ArticleEntityConverter.isEntityEmpty(info)){
			source = ArticleSource.column_hist_tts;
		}else{
			source = ArticleSource.column;
		}
		return source;
	}
	
	private boolean isEarlyReport(CardsInfo info){
		return info != null && info.getColumnInfo() != null && info.getColumnInfo().getColumnId().equals(ColumnConfig.EARLY_REPORT_ID);
	}
}
