/*
 * One card in the strip, showing a subscription's name, summary and portrait icon, plus a
 * subscribe toggle whose selected state matches whether UserSubscribeManager holds the
 * subscription id. bindData stores the SubscribeInfo in a package-private field.
 * SubscribeClickListener and ItemClickListener read that field on a tap, so both do nothing until
 * a non-null info is bound. Because RecyclerView reuses cards, each bind overwrites the content of
 * an earlier item.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.log.SdkLog;

public class RecSubItemView extends FrameLayout {
    private static final String TAG = "RecSubItemView";
    private ImageView icon;
    private TextView nameView;
    private TextView descView;
    private View subscribeBtn;

    /**
     * Null until the first bindData call with a non-null argument; each later bind replaces it.
     */
    SubscribeInfo subscribeInfo;

    public RecSubItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_subscribe_item, this);
        icon = (ImageView) findViewById(R.id.iv_recommend_subscirbe_icon);
        nameView = (TextView) findViewById(R.id.tv_recommend_subscirbe_name);
        descView = (TextView) findViewById(R.id.tv_recommend_subscirbe_desc);
        subscribeBtn = findViewById(R.id.subscribe_btn);
        // The toggle has its own click listener, so its taps are consumed there and do not also
        // open the detail screen.
        subscribeBtn.setOnClickListener(new SubscribeClickListener(this));
        setOnClickListener(new ItemClickListener(this));
    }

    public void bindData(SubscribeInfo subscribeInfo) {
        // A null argument leaves the previous binding and its displayed content in place.
        if (subscribeInfo == null) {
            return;
        }
        this.subscribeInfo = subscribeInfo;
        setName(this.subscribeInfo.getShowName());
        setDesc(this.subscribeInfo.getSummary());
        loadIcon(this.subscribeInfo.getImageUrl());
        refreshSubscribeState();
    }

    public void refreshSubscribeState() {
        if (this.subscribeInfo == null) {
            return;
        }
        SdkLog.debug(TAG, "showData refreshSubscribeBtn" + subscribeInfo.toString());
        boolean hasSubscribed = UserSubscribeManager.getInstance().
                containsSubscribeId(this.subscribeInfo.getSubId());
        SdkLog.debug(TAG, "showData hasSubscribed" + hasSubscribed);
        // Selected marks an entry the user has already subscribed to.
        subscribeBtn.setSelected(hasSubscribed);
    }

    public void setName(String name) {
        // An empty name is skipped, not cleared, so a reused card keeps the previous item's name.
        if (StringUtils2.isEmpty(name)) {
            return;
        }

        nameView.setText(name);

    }

    public void setDesc(String desc) {
        // As with the name, an empty summary leaves the previous text on a reused card.
        if (StringUtils2.isEmpty(desc)) {
            return;
        }

        descView.setText(desc);
    }

    public void loadIcon(String imageUrl) {
        if (icon == null) {
            return;
        }
        // The placeholder and the error image are the same portrait drawable, so a slow or failed
        // URL still shows a default icon; PortraitTransformation is applied to the loaded bitmap.
        ImageLoader.with(getContext())
                .load(imageUrl)
                .asBitmap()
                .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                .error(R.drawable.ra_ic_state_portrait_choice_nor)
                .transform(new BitmapTransformation[]{new ImageLoader.PortraitTransformation(getContext())})
                .into(icon);
    }

    public void setIconRes(int avatarRes) {
        // Sets the icon's src through a skin attribute builder rather than directly on the
        // ImageView.
        SkinManagerFactory.createSkinAttrBuilder(icon).addAttr("src", avatarRes).apply(true);
    }

    public void setIcon(Drawable avatarRes) {
        icon.setImageDrawable(avatarRes);
    }

}
