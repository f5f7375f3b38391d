/*
 * Shows one article row of a column list: a title, a play control and either a tag or a source
 * line. setArticle stores the article and sets the title, and setListener supplies the handler.
 * Clicks on the play area or the title go through a shared ItemClickListener that reads the stored
 * article and listener. updatePlayState restyles the play icon and title colour through the skin
 * manager, and showTagOrSource switches between the tag layout and the source layout.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * Item in column article list
 *
 */
public class ColumnArticleItemView extends LinearLayout {

	private static final String TAG = "ColumnArticleItemView";

	private TextView titleView;

	private TextView tagView;

	private TextView sourceView;

	private ImageView playIcon;

	private View playWrapper;

	/**
	 * One listener instance serves both the play wrapper and the title, and it is given this view.
	 */
	private View.OnClickListener clickListener = new ItemClickListener(this);

	/**
	 * Package-visible for ItemClickListener; null until setListener is called.
	 */
	ArticleItemListener listener;

	/**
	 * Package-visible for ItemClickListener; null until setArticle receives a non-null article.
	 */
	ArticleInfo article;

	public ColumnArticleItemView(Context context) {
		this(context, null);
	}

	public ColumnArticleItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ColumnArticleItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews(context);
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_column_article_item, this);

		playWrapper = findViewById(R.id.layout_column_article_item_play_wrapper);

		playIcon = (ImageView) findViewById(R.id.imgview_column_article_item_play);

		titleView = (TextView) findViewById(R.id.txtview_column_article_item_title);

		tagView = (TextView) findViewById(R.id.textview_column_article_item_tag);

		sourceView = (TextView) findViewById(R.id.txtview_column_article_item_src);

		playWrapper.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
	}

	/**
	 * Bind article data
	 * @param article
     */
	public void setArticle(final ArticleInfo article) {
		// A null article leaves the previous binding in place, including the title text.
		if(article == null) {
			return;
		}

		this.article = article;

		titleView.setText(article.getTitle());

		playIcon.setContentDescription("播放此篇");
	}

	/**
	 * Set listener
	 */
	public void setListener(ArticleItemListener listener) {
		this.listener = listener;
	}

	/**
	 * Update play icon
	 * @param state play state
	 * @param hasRead
     */
	public void updatePlayState(int state, boolean hasRead) {
		// The defaults are the main colour and the static play icon. State 1 swaps in the animated
		// icon, state 2 keeps both defaults, and any other state keeps the icon but picks the
		// title colour from hasRead.
		int color = R.color.ra_color_main, iconRes = R.drawable.ra_btn_state_list_play;
		boolean startAnim = false;
		switch (state) {
			case 1:
				startAnim = true;
				iconRes = R.drawable.ra_animation_state_list_item_playing;
				break;
			case 2:
				break;
			default:
				color = hasRead ? R.color.ra_color_content_supplement: R.color.ra_color_title;
		}

		SkinManagerFactory.createSkinAttrBuilder(playIcon)
				.addAttr("src", iconRes)
				.apply(false);

		if (startAnim) {
			// Runs only for state 1, when the icon was just set to the animated drawable, so the
			// cast matches that resource.
			AnimationDrawable animationDrawable = (AnimationDrawable) playIcon.getDrawable();
			animationDrawable.start();
		}

		SkinManagerFactory.createSkinAttrBuilder(titleView)
				.addAttr("textColor", color)
				.apply(false);
	}

	/**
	 * Display source or tag
	 */
	public void showTagOrSource(boolean tag) {
		// setArticle must have been called first, because both branches read the stored article.
		if(tag) {
			sourceView.setVisibility(View.GONE);

			playWrapper.setVisibility(View.VISIBLE);

			playIcon.setVisibility(View.GONE);

			tagView.setVisibility(View.VISIBLE);

			final String tag2 = article.getFirstTag();
			if (!StringUtils.isEmpty(tag2)) {
				tagView.setText(tag2);
			} else {
				// With no first tag, the play wrapper made visible above is hidden again.
				playWrapper.setVisibility(View.GONE);
			}
		} else {
			// In this branch the source line is hidden when there is no source text, while the
			// play icon is always shown.
			final String source = getSourceText(article);

			if (!StringUtils.isEmpty(source)) {
				sourceView.setVisibility(View.VISIBLE);

				sourceView.setText(source);
			} else {
				sourceView.setVisibility(View.GONE);
			}

			playWrapper.setVisibility(View.VISIBLE);

			playIcon.setVisibility(View.VISIBLE);

			tagView.setVisibility(View.GONE);
		}
	}

	/**
	 * Get proper source text
	 * @param article
     * @return subscribe show name if present, else source name
     */
	private String getSourceText(final ArticleInfo article) {
		// A subscription's show name takes precedence over the article's source name, even when
		// that name is empty.
		final SubscribeInfo subscribe = article.getSubscribeInfo();
		if (subscribe != null) {
			return subscribe.getShowName();
		}

		return article.getSourceName();
	}

	/**
	 * Get article data
     */
    public ArticleInfo getArticle() {
	    return this.article;
    }

	/**
	 * Article item listener
	 */
	public interface ArticleItemListener  {
		void onPlayClicked(ArticleInfo article);

        void onTitleClicked(ArticleInfo article);
	}
}
