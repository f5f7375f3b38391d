/*
 * A settings-list row for a game entry that shows a badge until it is first clicked. The badge
 * state is kept as a persisted boolean flag. A click clears the flag, hides the badge and opens
 * the in-app browser at a URL read from global config, with its toolbar actions hidden. Each click
 * also records a statistics event.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

public class GameSettingView extends AbsSettingItemView {

    protected LinearLayout mLayoutRoot;
    // icon
    protected ImageView mImgViewIcon;
    // title
    protected TextView mTxtViewTitle;

    protected TextView mTxtViewTip;
    // 分割线
    protected View mViewDivider;

    private boolean mIsShowActivityStatus;

    public GameSettingView(Context context) {
        super(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void initView(Context context) {
        // Inflates into this view as parent, so the findViewById calls below search this row's own
        // children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_current_activity_setting_item, this);
        mLayoutRoot = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        mImgViewIcon = (ImageView) findViewById(R.id.ra_setting_item_icon);
        mTxtViewTitle = (TextView) findViewById(R.id.ra_setting_item_title);
        mTxtViewTip = (TextView) findViewById(R.id.ra_setting_item_tip);
        mViewDivider = findViewById(R.id.ra_setting_item_divider);

        SkinManager.with(mImgViewIcon)
                .addViewAttrs("src", R.drawable.ra_ic_setting_game)
                .applySkin(false);
        mTxtViewTitle.setText("游戏中心");
        mLayoutRoot.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                handleClick();
            }
        });
        // The flag defaults to true, so the badge shows until a click has stored false.
        boolean isNewGame = IflySetting.getInstance().getBoolean("com.iflytek.readassistant.KEY_SHOW_GAME_NEW", true);
        if (isNewGame) {
            setTip("NEW");
        } else {
            // GONE frees the badge's layout space; a click later hides it with INVISIBLE instead,
            // which keeps that space.
            mTxtViewTip.setVisibility(GONE);
        }
    }

    /**
     * Only whether tip is empty matters: an empty string hides the badge with INVISIBLE, anything
     * else shows it with the badge background.
     */
    private void setTip(String tip) {
        mTxtViewTip.setVisibility(StringUtils.isEmpty(tip) ? View.INVISIBLE : View.VISIBLE);
        SkinManager.with(mTxtViewTip)
                .addViewAttrs("background", R.drawable.ra_ic_voice_make_new)
                .applySkin(false);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.DUCK_GAME;
    }

    final void handleClick() {
        // The flag is persisted before navigating, so a row created later starts without the
        // badge.
        IflySetting.getInstance().setSetting("com.iflytek.readassistant.KEY_SHOW_GAME_NEW", false);
        setTip("");
        // Falls back to an empty URL when global config has no value under this key.
        String gameUrl = GlobalConfigHelper.getInstance().getConfig("game_url", "");
        ActivityUtil.gotoBrowserActivity(context, BrowserData.create()
                .setUrl(gameUrl)
                .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
        );
        DataStatisticsHelper.recordOpEvent("FT28006");
    }

    @Override
    public void setDividerVisibility(int visibility) {
        // The host list calls this per row to show or hide the separator line.
        mViewDivider.setVisibility(visibility);
    }

    @Override
    public int getItemPadding() {
        // Converts 10 dp to pixels for the current density, e.g. 20 px at density 2.0.
        return DimensionUtils.dip2px(context, 10);
    }

}
