/*
 * One row of the recommended-subscription list. It inflates its layout into itself, shows a
 * SubscribeInfo's name, summary and round icon, and reflects whether the user already subscribes.
 * The subscribe button toggles the subscription through SubscribeManager and records a statistic,
 * while a tap elsewhere on the row opens the subscription's detail screen. Both handlers read
 * mSubscribeInfo, so they do nothing until showData has bound an item.
 */
package com.iflytek.readassistant.biz.newsrecsub.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

public class RecSubsItemView extends FrameLayout {
    private static final String TAG = "RecSubItemView";
    private ImageView mIvSubscribeIcon;
    private TextView mTvSubscribeName;
    private TextView mTvSubscribeDesc;
    private View mSubscribeBtn;
    /**
     * Package-visible. It stays null until showData receives a non-null item, and both click
     * handlers return early while it is null.
     */
    SubscribeInfo mSubscribeInfo;

    public RecSubsItemView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_recommend_subscribe_item, this);
        mIvSubscribeIcon = (ImageView) findViewById(R.id.iv_recommend_subscirbe_icon);
        mTvSubscribeName = (TextView) findViewById(R.id.tv_recommend_subscirbe_name);
        mTvSubscribeDesc = (TextView) findViewById(R.id.tv_recommend_subscirbe_desc);
        mSubscribeBtn = findViewById(R.id.subscribe_btn);

        mSubscribeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mSubscribeInfo) {
                    Logging.d(TAG, "subscribeItem  mSubscribeBtn onClick()| subscribeInfo is null");
                    return;
                }
                // Membership is read before acting, so each tap reverses the current state. The
                // button's selected state is not changed here; refreshSubscribeBtn recomputes it.
                final boolean hasSubscribed = UserSubscribeManager.getInstance().containsSubscribeId(mSubscribeInfo
                        .getSubId());
                // The recorded d_state is the state before the tap, for example "1" when this tap
                // unsubscribes.
                if (hasSubscribed) {
                    SubscribeManager.getInstance().unsubscribe(mSubscribeInfo);
                } else {
                    SubscribeManager.getInstance().subscribe(mSubscribeInfo);
                    // Only a new subscription shows a toast; unsubscribing gives no message.
                    ToastUtils.toast(getContext(), "订阅成功，\n可在“订阅”频道中查看");
                }

                // 添加统计
                DataStatisticsHelper.recordOpEventWithBuilder("FT24014", EventExtraBuilder.create().setExtra
                        ("d_state", hasSubscribed ? "1" : "0"));
            }
        });

        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null == mSubscribeInfo) {
                    Logging.d(TAG, "subscribeItem onClick()| subscribeInfo is null");
                    return;
                }
                DataStatisticsHelper.recordOpEvent("FT24015");
                Bundle data = new Bundle();
                // The detail screen receives the whole item as a Serializable under this key.
                data.putSerializable("EXTRA_SUBSCRIBE_INFO", mSubscribeInfo);
                ActivityUtil.gotoActivity(v.getContext(), SubscribeDetailActivity.class, data);
            }
        });
    }


    public void showData(SubscribeInfo data) {
        // A null item is ignored, and the previously bound item and its texts stay in place.
        if (data == null) return;
        mSubscribeInfo = data;
        setSubscribeName(mSubscribeInfo.getShowName());
        setSubscribeDesc(mSubscribeInfo.getSummary());
        setSubscribeIcon(mSubscribeInfo.getImageUrl());
        refreshSubscribeBtn();
    }

    public void refreshSubscribeBtn() {
        if (mSubscribeInfo == null) return;
        Logging.d(TAG, "showData refreshSubscribeBtn" + mSubscribeInfo.toString());
        final boolean hasSubscribed = UserSubscribeManager.getInstance().containsSubscribeId(mSubscribeInfo.getSubId());
        Logging.d(TAG, "showData hasSubscribed" + hasSubscribed);
        // The button is selected exactly when the user already subscribes to this item's id.
        mSubscribeBtn.setSelected(hasSubscribed);
    }

    public void setSubscribeName(String subscribeName) {
        // An empty name leaves whatever text the view already holds.
        if (StringUtils.isEmpty(subscribeName)) return;
        mTvSubscribeName.setText(subscribeName);
    }


    public void setSubscribeDesc(String subscribeDesc) {
        // An empty summary likewise keeps the previous description text.
        if (StringUtils.isEmpty(subscribeDesc)) return;
        mTvSubscribeDesc.setText(subscribeDesc);
    }

    public void setSubscribeIcon(String path) {
        if (mIvSubscribeIcon ==null) return;
        // The same drawable serves as both placeholder and error image, and RoundTransform
        // reshapes the loaded bitmap before it reaches the icon view.
        GlideWrapper.with(getContext()).load(path).dontAnimate()
                .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                .error(R.drawable.ra_ic_state_portrait_choice_nor)
                .transform(new BitmapTransformation[]{new GlideWrapper.RoundTransform(getContext())})
                .into(mIvSubscribeIcon);
    }

    public void setSubscribeIcon(int resId) {
        // Goes through SkinManager so the "src" attribute follows the active skin, unlike the
        // Drawable overload, which sets the image directly.
        SkinManager.with(mIvSubscribeIcon).addViewAttrs("src", resId).applySkin(true);
    }

    public void setSubscribeIcon(Drawable drawable) {
        mIvSubscribeIcon.setImageDrawable(drawable);
    }
}
