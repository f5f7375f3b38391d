/*
 * Draws the header of the theme detail page: cover image, title, description and play count of one
 * ThemeInfo. The constructor inflates the layout under this view and pads the info block below the
 * status bar. bindData fills the views and can be called again for another theme.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.subscribe.ui.article.util.TemplateViewUtils;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.ImmerseExpandFrameLayout;
import com.iflytek.readassistant.route.common.entities.model.ThemeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.bitmap.ViewUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.util.device.StatusBarUtils;

public class ThemeInfoView extends ImmerseExpandFrameLayout {

    private ThemeInfo themeInfo;

    private View infoLayout;
    private ImageView coverImage;
    private TextView titleView;
    private TextView descView;
    private TextView countView;

    public ThemeInfoView(Context context) {
        this(context, null);
    }

    public ThemeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeInfoView(Context context, AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.ra_view_theme_info_view, this);

        infoLayout = findViewById(R.id.layout_theme_info);
        // From API 19 content can sit under a translucent status bar, and the activity asks for
        // that, so the info block is pushed down by the bar's height to keep its text clear of it.
        if (EnvironmentInfo.getSdkVersion() >= 19) {
            ViewUtils.addPaddingTop(infoLayout, StatusBarUtils.getStatusBarHeight(context));
        }

        coverImage = (ImageView) findViewById(R.id.theme_img);
        titleView = (TextView) findViewById(R.id.txtview_theme_title);
        descView = (TextView) findViewById(R.id.txtview_theme_desc);
        countView = (TextView) findViewById(R.id.txtview_theme_count);

    }

    public void bindData(ThemeInfo themeInfo) {
        // A null theme leaves the previous content in place.
        if (themeInfo == null) {
            return;
        }
        this.themeInfo = themeInfo;

        titleView.setText(themeInfo.getTitle());
        descView.setText(themeInfo.getDesc());
        // Uses the pv figure with a plays suffix, while the home entry view shows uv.
        String count = TemplateViewUtils.formatCount(themeInfo.getPv(), false, "0")
                + "次收听";
        countView.setText(count);

        // Loads the large image URL, and dontAnimate shows the cover without a transition; unlike
        // the entry icon, the memory cache is not skipped here.
        ImageLoader.with(getContext())
                .load(themeInfo.getLargeImgUrl())
                .asBitmap()
                .centerCrop()
                .dontAnimate()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .into(coverImage);
    }
}
