/*
 * Shows one quick entry tile. Construction inflates an icon, a title and a skinnable label, and
 * makes the whole tile clickable through QuickEntryItemClickListener. bind stores a BannerInfo,
 * shows its name, loads its first image into the icon and decides whether the label shows. A tap
 * hides the label and dismisses the hint before the outer OnEntryClickListener receives the stored
 * entry.
 */
package com.iflytek.readassistant.biz.homeindex.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.homeindex.helper.QuickEntryHintHelper;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.CollectionUtils;

/**
 * 快捷入口单项view
 */
public class QuickEntryItemView extends FrameLayout {

    private ImageView iconView;
    private TextView titleView;
    private View labelView;

    /**
     * Package-private so QuickEntryItemClickListener can read it. It stays null until bind
     * receives a non-null BannerInfo.
     */
    BannerInfo entry;
    OnEntryClickListener clickListener;

    public QuickEntryItemView(Context context) {
        this(context, null, 0);
    }

    public QuickEntryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickEntryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_quick_entry_item, this);
        iconView = (ImageView) findViewById(R.id.imgview_quick_entry_icon);
        titleView = (TextView) findViewById(R.id.txtview_quick_entry_title);
        labelView = findViewById(R.id.imgview_quick_entry_label);
        // The label background is registered through the skin builder instead of being set
        // directly on the view.
        SkinManagerFactory.createSkinAttrBuilder(labelView)
                .addAttr("background", R.drawable.ra_ic_quick_entry_label_new)
                .apply(false);
        // The whole tile is the click target, not just the icon.
        setOnClickListener(new QuickEntryItemClickListener(this));
    }

    public void setOnEntryClickListener(OnEntryClickListener listener) {
        clickListener = listener;
    }

    /**
     * 绑定相关数据
     */
    public void bind(BannerInfo bannerInfo) {
        // A null BannerInfo leaves the previous entry, title, icon and label untouched.
        if (bannerInfo == null) {
            return;
        }
        this.entry = bannerInfo;
        titleView.setText(bannerInfo.getName());
        /**
         * 取第0项作为图标URL
         */
        String url = "";
        // An empty image list or a null first item leaves the URL empty. Placeholder and error
        // both use the same default icon, so that icon shows whenever no image loads.
        if(!CollectionUtils.isEmpty(entry.getImageDataList()) &&
                entry.getImageDataList().get(0) != null){
            url = entry.getImageDataList().get(0).getImageUrl();
        }

        ImageLoader.with(getContext())
                .load(url)
                .asBitmap()
                .dontAnimate().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_ic_quick_entry_default)
                .error(R.drawable.ra_ic_quick_entry_default)
                .transform(new BitmapTransformation[]{new ImageLoader.IconTransform(getContext())})
                .into(iconView);

        // The label shows while the entry's hint is pending.
        labelView.setVisibility(QuickEntryHintHelper.shouldShowHint(bannerInfo) ? VISIBLE : GONE);
    }

    final void onEntryClicked() {
        // The label is hidden locally first so the tile updates at once, then the helper is told
        // to dismiss the hint for this entry. If bind never received data, entry is null here.
        labelView.setVisibility(GONE);
        QuickEntryHintHelper.dismissHint(entry);
    }

    public interface OnEntryClickListener {
        void onEntryClick(BannerInfo bannerInfo);
    }
}
