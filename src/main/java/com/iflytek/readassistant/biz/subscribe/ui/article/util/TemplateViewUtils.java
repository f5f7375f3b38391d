/*
 * Helpers that fill article card views: they set or hide text views, format dates and counts, pick
 * image URLs from articles and ads, and build titles. The set-or-hide methods share one rule: a
 * null view does nothing, and empty input hides the view with GONE so it takes no row. Titles come
 * in two steps. applyHighlightColor fills the entity's plain and highlight titles from its origin
 * title, and setTitleWithSource later reads one of them and may prefix the first tag drawn as a
 * RoundRectSpan.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.util;

import android.content.Context;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.RoundRectSpan;
import com.iflytek.readassistant.dependency.base.util.HighlightHelper;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.route.common.entities.AdEntity;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ImageData;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.ColorUtils;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

public class TemplateViewUtils {
	private static final String TAG = "TemplateViewUtils";

	/**
	 * 设置“可能为空”的文字信息，不为空时显示显示，而且 <br/>
	 * 当本文字信息为空时，整个文本视图区域隐藏。当文本为空时，隐藏整个文本区域，以便避免空文字占用行
	 */
	public static void setTextOrHide(TextView dest, CharSequence plain) {
		if (dest == null) {
			return;
		}
		if (StringUtils2.isEmpty(plain)) {
			dest.setText(null);
			dest.setVisibility(View.GONE);
		} else {
			dest.setText(plain);
			dest.setVisibility(View.VISIBLE);
		}
	}

	public static void clearText(TextView dest, ArticleInfo entity) {
		if (dest == null) {

			return;
		}
		// Both branches end with the view hidden; only a non-null entity also has its text cleared
		// to an empty string.
		if (entity == null) {
			dest.setVisibility(View.GONE);
			return;
		}
		dest.setText("");
		dest.setVisibility(View.GONE);
	}

	/**
	 * 显示相对日期 <br/>
	 * 策略见 {@link #formatRelativeDate(long)}
	 * @param date 目标日期
	 */
	public static void setRelativeDateText(TextView dest, long date) {
		if (dest == null) {
			return;
		}
		// A date of 0 means no date, so the view is hidden.
		if (0 == date) {
			dest.setVisibility(View.GONE);
		} else {
			dest.setVisibility(View.VISIBLE);
			dest.setText(formatRelativeDate(date));
		}
	}

	public static void setDateText(TextView dest, long date) {
		if (dest == null) {
			return;
		}
		if (0 == date) {
			dest.setVisibility(View.GONE);
		} else {
			dest.setVisibility(View.VISIBLE);
			// Unlike setRelativeDateText, this formats through IflyHelper.formatRelativeTime
			// rather than formatRelativeDate.
			dest.setText(IflyHelper.formatRelativeTime(date));
		}
	}

	/**
	 * 生成相对日期，规则如下：
	 * <p>
	 *   <li>若为今天，则显示为“今天”
	 *   <li>若为昨天，则显示为“昨天”
	 *   <li>其它情况显示为日期
	 * </p>
	 * @param date 目标日期
	 * @return 相对日期
	 */
	public static String formatRelativeDate(long date) {
		GregorianCalendar sDate = new GregorianCalendar();
		sDate.set(sDate.get(Calendar.YEAR), sDate.get(Calendar.MONTH), sDate.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

		long tD = sDate.getTimeInMillis();

		GregorianCalendar sDate2 = new GregorianCalendar();
		// Day of month minus one gives yesterday's midnight. The calendar is lenient by default,
		// so on the first of a month, day 0 rolls back to the previous month's last day.
		sDate2.set(sDate2.get(Calendar.YEAR), sDate2.get(Calendar.MONTH), sDate2.get(Calendar.DAY_OF_MONTH) - 1, 0, 0, 0);

		long tD2 = sDate2.getTimeInMillis();

		if (date >= tD) {
			return "今天";
		} else if (date >= tD2) {
			return "昨天";
		} else {
			// Older dates show as a two-digit month and day joined by a dash, with no year.
			SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
			return sdf.format(date);
		}
	}
	
	public static String formatCount(int count, boolean zeroAsText, String zeroText) {

		// A negative count shows as zeroText whatever zeroAsText says.
		if(count < 0){
			return zeroText;
		}

		if (zeroAsText && count == 0) {
			return zeroText;
		} else if (count < 10000) {
			return String.valueOf(count);
		} else {
			// Larger counts are divided by 10000 and shown with two decimals: 15000 gives 1.5,
			// formatted as "1.50万".
			DecimalFormat df = new DecimalFormat("#.00");
			return df.format(count / 10000.0) + "万";
		}
	}
	
	  public static String getFirstImageUrl(ArticleInfo entity) {
		    if (entity == null) {
		      return null;
		    }
		    List<ImageData> images = entity.getMiddleImageDataList();
		    ImageData image;
		    // Only the first middle image is tried; a null first entry gives null even when later
		    // images exist.
		    if (images != null && images.size() > 0) {
		      image = images.get(0);
		      return image != null ? image.getImageUrl() : null;
		    }

		    return null;
		  }

	  /**
	   * The article's image URL: the first middle image, as {@link #getFirstImageUrl} gives it.
	   */
	  public static String getImageUrl(ArticleInfo entity) {
		    return getFirstImageUrl(entity);
		  }
	  
	  /**
	   * Returns the ad's first material, which is its image URL, or null when there is none.
	   */
	  public static String getAdImageUrl(AdEntity ad) {
		    if (ad == null) {
		      return null;
		    }

		    return ad.getFirstMatContent();
		  }

	  public static String getSourceName(ArticleInfo ad) {
		    if (ad == null) {
		      return null;
		    }

		    return ad.getSourceName();
		  }
	  
	  public static void applyHighlightColor(ArticleInfo entity) {
		    // 根据当前皮肤色生成高亮标题 html
		    String fixedColor = ColorUtils
		        .toColorString(SkinManagerFactory.getSkinManager().getSkinResources().getColor(R.color.ra_color_main));
		    // The entity must be non-null. The highlight is rebuilt only when it is missing or
		    // lacks the current main skin color string, so a skin change refreshes it and repeated
		    // calls otherwise leave it as it is. A rebuild also overwrites the title with the
		    // plain text.
		    if (entity.getHighlightTitle() == null || !entity.getHighlightTitle().contains(fixedColor)) {
		      HighlightHelper.HighlightResult result = HighlightHelper.highlight(entity.getOriginTitle(),
		          fixedColor);
		      entity.setTitle(result.plain);
		      entity.setHighlightTitle(result.html);
		    }
		  }
	  
	  
	  

	    public static void setTitleWithSource(Context context,TextView titleView,ArticleInfo entity, boolean fromDetail) {
	        CharSequence title;
	        if (fromDetail) {
	            // The detail path parses the stored highlight html, which applyHighlightColor
	            // fills; other paths use the plain title.
	            title = Html.fromHtml(entity.getHighlightTitle());
	        } else {
	            title = entity.getTitle();
	        }
	        String source = entity.getFirstTag();
	        if (!StringUtils2.isEmpty(source)) {
	            // The tag and title are joined with a space, and the span covers only the tag. For
	            // example, the tag "News" and the title "Story" give "News Story", with the span
	            // on positions 0 to 4.
	            String titleWithContent = source + " " + title;
	            SpannableString ss = new SpannableString(titleWithContent);
	            RoundRectSpan span = new RoundRectSpan(context,
	                    context.getResources().getColor(R.color.color_white_bg),
	                    context.getResources().getColor(R.color.yellow_FF7D3C),
	                    context.getResources().getColor(R.color.yellow_FF7D3C),
	                    DisplayUtils.dpToPxStatic(11.0),
	                    DisplayUtils.dpToPxStatic(2.0));
	            // If setSpan throws, the error is logged and the text is still set, without the
	            // tag styling.
	            try {
	                ss.setSpan(span, 0, source.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
	            }catch (Exception e){
	                SdkLog.errorWithThrowable(TAG, "set span e=", e);
	            }
	            titleView.setText(ss);
	        } else {
	            titleView.setText(title);
	        }
	    }
}
