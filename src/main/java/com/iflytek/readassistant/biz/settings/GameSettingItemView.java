/*
 * Settings row that opens a game page in the in-app browser and carries a NEW badge until it is
 * first opened. initView inflates the layout, skins the icon, and wires the row click to a
 * listener. It shows the badge when the persisted flag is absent or true. Opening the game writes
 * the flag as false and hides the badge. It then reads the page URL from global config under
 * game_url, defaulting to empty, and opens it with the play, share, more and add-to-document
 * buttons hidden, then records a statistic.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.common.StringUtils;

public class GameSettingItemView extends AbsSettingItemView {

    protected ImageView icon;
    protected TextView  title;
    protected TextView  tip;
    protected View      divider;
    private boolean     newShown;
    protected LinearLayout itemRoot;

    public GameSettingItemView(Context context) {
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
        LayoutInflater.from(context).inflate(R.layout.ra_view_current_activity_setting_item, this);
        itemRoot = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        icon = (ImageView) findViewById(R.id.ra_setting_item_icon);
        title = (TextView) findViewById(R.id.ra_setting_item_title);
        tip = (TextView) findViewById(R.id.ra_setting_item_tip);
        divider = findViewById(R.id.ra_setting_item_divider);
        SkinManagerFactory
                .createSkinAttrBuilder(icon).addAttr("src", R.drawable.ra_ic_setting_game).apply(false);
        title.setText("游戏中心");

        //点击进入
        itemRoot.setOnClickListener(new GameSettingClickListener(this));

        // The flag defaults to true, so a fresh install shows the badge until openGame writes
        // false.
        boolean showNew = FlySettings.getSettings()
                .getBoolean("com.iflytek.readassistant.KEY_SHOW_GAME_NEW", true);
        if (showNew) {
            updateTip("NEW");
        } else {
            tip.setVisibility(View.GONE);
        }

    }

    /**
     * The string only decides visibility: non-empty shows the tip, and empty makes it INVISIBLE so
     * it keeps its layout space. The text is never set; the background is the NEW drawable in both
     * cases.
     */
    private void updateTip(String tipString) {
        tip.setVisibility(
                StringUtils.isEmpty(tipString) ? View.INVISIBLE : View.VISIBLE);
        SkinManagerFactory.createSkinAttrBuilder(tip).addAttr("background", R.drawable.ra_ic_voice_make_new).apply(false);
    }

    @Override
    protected SettingType getSettingType() {
        return SettingType.DUCK_GAME;
    }

    final void openGame() {
        // The flag is persisted before the browser opens, so the badge stays hidden on later
        // inflations whatever the browser call does.
        FlySettings.getSettings().putBoolean("com.iflytek.readassistant.KEY_SHOW_GAME_NEW", false);
        updateTip("");

        String narratorManageUrl = GlobalConfigHelper.getInstance().getConfig(
                "game_url", "");
        AndroidUtil.openBrowser(context,
                BrowserData.create().setUrl(narratorManageUrl)
                        .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                        .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                        .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                        .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW));
        DataStatisticsHelper.recordOpEvent("FT28006");
    }


    @Override
    public void setDividerVisibility(int visibility) {
        divider.setVisibility(visibility);
    }

    @Override
    public int getItemPadding() {
        // Unlike the other rows here, this item asks for 10 dp of padding.
        return DisplayUtils.dpToPx(context, 10);
    }

}
