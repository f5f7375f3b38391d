/*
 * Card for one article in a hot express list: it inflates its layout once, shows the bound
 * article's title and a rounded duration label, and turns clicks into ArticleItemListener calls
 * through one shared ArticleItemClickListener. Callers bind data with bindArticle, attach a
 * listener with setListener and push playback changes with updatePlayState, which reskins the play
 * icon and the title colour. The listener and article fields are package-visible so that the click
 * handler can read them at click time.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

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
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 热点速递文章条目卡片
 */
public class HotExpressArticleItemView extends LinearLayout {

	/**
	 * 文章条目相关监听
	 */
	public interface ArticleItemListener {
		void onPlayClick(ArticleInfo article);

		void onItemClick(ArticleInfo article);

	}

	private View rootView;

	private View playWrapperView;
	private ImageView playImageView;
	private TextView titleView;
	private TextView updateTimeView;
	private TextView playTimeView;

	/**
	 * May stay null; the click handler checks it before each call.
	 */
	ArticleItemListener listener;
	ArticleInfo article;

	private OnClickListener clickListener = new ArticleItemClickListener(this);

	public HotExpressArticleItemView(Context context) {
		this(context, null);
	}

	public HotExpressArticleItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public HotExpressArticleItemView(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	private void initView(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_article_item, this);
		rootView = findViewById(R.id.layout_hot_express_item_root);

		playWrapperView = findViewById(R.id.layout_hot_express_item_play_wrapper);
		playImageView = (ImageView) findViewById(R.id.imgview_hot_express_item_play);
		titleView = (TextView) findViewById(R.id.txtview_hot_express_item_title);
		updateTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_update_time);
		playTimeView = (TextView) findViewById(R.id.txtview_hot_express_item_play_time);

		playWrapperView.setOnClickListener(clickListener);
		rootView.setOnClickListener(clickListener);

		// The update time line is hidden at creation, and nothing in this class shows it again.
		updateTimeView.setVisibility(View.GONE);
	}

	/**
	 * 绑定文章数据与UI
	 */
	public void bindArticle(ArticleInfo articleInfo) {
		// A null article is ignored, so the card keeps showing and reporting the previous article.
		if (articleInfo == null) {
			return;
		}
		this.article = articleInfo;
		titleView.setText(articleInfo.getTitle());
		// For example, a duration of 125 seconds shows as 时长约02分05秒.
		playTimeView.setText("时长约" + formatDuration(articleInfo.getDuration()));
	}

	/**
	 * 设置监听
	 */
	public void setListener(ArticleItemListener listener) {
		this.listener = listener;
	}

	/**
	 * 更新播放状态
	 */
	public void updatePlayState(int playState, boolean serviceInRecovery) {
		boolean listAnim = false;
		int skinId = R.drawable.ra_btn_state_list_play;
		int colorId = R.color.ra_color_main;
		// State 1 shows the animated playing icon with the main colour, state 2 keeps the static
		// play icon with the main colour, and any other state keeps the static icon but colours
		// the title according to serviceInRecovery.
		switch (playState) {
		case 1:
			listAnim = true;
			skinId = R.drawable.ra_animation_state_list_item_playing;
			break;
		case 2:
			break;
		default:
			colorId = serviceInRecovery ? R.color.ra_color_content_supplement
					: R.color.ra_color_title;
			break;
		}
		// 播放图标皮肤
		SkinManagerFactory.createSkinAttrBuilder(playImageView)
				.addAttr("src", skinId).apply(false);
		// 动画
		if (listAnim) {
			((AnimationDrawable) playImageView.getDrawable()).start();
		}

		// 标题字颜色皮肤
		SkinManagerFactory.createSkinAttrBuilder(titleView)
				.addAttr("textColor", colorId).apply(false);
	}

	/**
	 * Formats a millisecond timestamp as a 24-hour HH:mm clock in the default time zone; any
	 * exception yields null.
	 */
	private static String formatClock(long timeMillis) {
		try {
			Date date = new Date(timeMillis);
			SimpleDateFormat sdf = new SimpleDateFormat("HH:mm",
					Locale.CHINESE);
			return sdf.format(date);
		} catch (Exception e) {
		}
		return null;
	}

	public ArticleInfo getArticle() {
		return article;
	}

	/**
	 * Builds the Chinese duration label from whole seconds, padding each unit to two digits.
	 */
	private String formatDuration(long second) {
		// This default is kept for zero, for negative counts and for counts of 356400 (99 hours)
		// or more.
		String totalTime = "00秒";
		// The value passes through BigDecimal rounding and a string parse; a long has no fraction,
		// so 125 stays 125.
		int integer = Integer.valueOf(
				new BigDecimal(second).setScale(0, BigDecimal.ROUND_HALF_UP).toString())
				.intValue();

		if (integer > 0 && integer < 60) {// 1 ~ 59秒
			totalTime = integer + "秒";
		} else if (integer >= 60 && integer < 3600) {// 1分 ~ 59分 59秒
			totalTime = String.valueOf(integer / 60 >= 10 ? integer / 60 : ("0" + integer / 60))
					+ "分"
					+ String.valueOf(integer % 60 >= 10 ? integer % 60 : ("0" + integer % 60))
					+ "秒";
		} else if (integer >= 3600 && integer < 356400) {// 1时 ~ 98时59分59秒
			// For example, 3725 seconds gives 3725/3600 = 1 hour, (3725%3600)/60 = 2 minutes and 5
			// seconds, shown as 01时02分05秒.
			totalTime = String.valueOf(integer / 3600 >= 10 ? integer / 3600 : ("0" + integer
					/ 3600))
					+ "时"
					+ String.valueOf((integer % 3600) / 60 >= 10 ? ((integer % 3600) / 60)
							: ("0" + (integer % 3600) / 60))
					+ "分"
					+ String.valueOf(integer % 60 >= 10 ? integer % 60 : ("0" + integer % 60))
					+ "秒";
		}

		return totalTime;
	}

}
