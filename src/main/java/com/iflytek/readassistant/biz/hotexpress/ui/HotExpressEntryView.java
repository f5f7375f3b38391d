/*
 * Entry card for a hot express theme, showing an update-count badge, the titles of the theme's
 * first two articles and a play button with a state icon. bindEntry stores the card's first theme.
 * When the root or the play button is clicked, EntryClickListener hides the badge and passes that
 * theme to the EntryListener. setUpdateCount and setPlayState are driven from outside, here by
 * HotExpressEntryItemRenderer.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.CardsInfo;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 热点速递入口卡片
 */
public class HotExpressEntryView extends FrameLayout {

	/**
	 * 专题入口相关监听
	 */
	public interface EntryListener {
		void onItemClick(ThemeInfo theme);

		void clickPlay(ThemeInfo theme);

	}

	private View rootView;

	private TextView updateCountView;
	private TextView newsTitleOneView;
	private TextView newsTitleTwoView;
	private View playButton;
	private ImageView playStateView;
	
	/**
	 * Package-visible so that EntryClickListener can read them; theme stays null until bindEntry
	 * receives non-null cards.
	 */
	EntryListener listener;
	ThemeInfo theme;

	private OnClickListener clickListener = new EntryClickListener(this);

	public HotExpressEntryView(Context context) {
		this(context, null, 0);
	}

	public HotExpressEntryView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotExpressEntryView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_entry, this);
		rootView = findViewById(R.id.hot_express_entry_root_part);
		updateCountView = (TextView) findViewById(R.id.hot_express_entry_update_count);
		newsTitleOneView = (TextView) findViewById(R.id.hot_express_entry_news_title_one);
		newsTitleTwoView = (TextView) findViewById(R.id.hot_express_entry_news_title_two);
		playButton = findViewById(R.id.hot_express_entry_play_btn);
		playStateView = (ImageView) findViewById(R.id.btn_play_state);

		rootView.setOnClickListener(clickListener);
		playButton.setOnClickListener(clickListener);
	}

	/**
	 * 设置监听
	 */
	public void setListener(EntryListener listener) {
		this.listener = listener;
	}

	/**
	 * 更新专题未播放专题数量
	 */
	public void setUpdateCount(int count) {
		// A count of zero or less hides the badge and leaves its old text; a count of 3 shows "3".
		if(count > 0){
			updateCountView.setVisibility(View.VISIBLE);
		}else{
			updateCountView.setVisibility(View.GONE);
			return ;
		}
		updateCountView.setText(count + "");
	}

	/**
	 * 绑定专题数据与UI
	 */
	public void bindEntry(CardsInfo cardsInfo) {
		// Null cards leave the previous theme and titles in place.
		if (cardsInfo == null) {
			return;
		}
		this.theme = cardsInfo.getFirstThemeInfo();

		ArticleInfo article = cardsInfo.getFirstArticle();
		if(article != null){
			newsTitleOneView.setText(article.getTitle());
		}
		
		List<ArticleInfo> articleList = cardsInfo.getArticleList();
		// The second title needs at least two articles; a null second entry leaves the old text.
		if(CollectionUtils.isEmpty(articleList) || articleList.size() < 2){
			return ;
		}
		
		ArticleInfo articleTwo = articleList.get(1);
		if(articleTwo != null){
			newsTitleTwoView.setText(articleTwo.getTitle());
		}
	}

	/**
	 * 更新播放状态
	 */
	private void updatePlayState(int playState) {
		boolean listAnim = false;

		int skinId = R.drawable.ra_btn_fg_list_play_article;
		final int playingState = 1;
		final int pauseState = 2;
		final int stopState = 3;
		// State 1 shows the animated playing drawable, state 2 the static playing frame, and state
		// 3 hides the icon; any other value shows the default play icon.
		switch (playState) {
		case playingState:
			listAnim = true;
			skinId = R.drawable.ra_animation_state_article_item_playing;
			break;
		case pauseState:
			skinId = R.drawable.ra_animation_state_article_item_playing_1;
			break;
		}
		// 播放图标皮肤
		if(stopState == playState) {
			playStateView.setVisibility(GONE);
		}else {
			playStateView.setVisibility(VISIBLE);
			// The animation cast relies on the playing skin resource resolving to an
			// AnimationDrawable.
			SkinManagerFactory.createSkinAttrBuilder(playStateView)
					.setAttr("src", skinId).apply(false);
			// 动画
			if (listAnim) {
				((AnimationDrawable) playStateView.getDrawable()).start();
			}
		}
	}

	public void setPlayState(int playState){
		updatePlayState(playState);
	}

	/**
	 * EntryClickListener calls this on every click before it notifies the listener.
	 */
	final void hideUpdateCount(){
		updateCountView.setVisibility(View.GONE);
	}

}
