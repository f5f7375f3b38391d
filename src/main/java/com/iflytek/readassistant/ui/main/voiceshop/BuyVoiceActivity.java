/*
 * Shows the voice shop screen: a styled title bar and a BuyVoiceFragment added into content_layout
 * in one fragment transaction.
 */
package com.iflytek.readassistant.ui.main.voiceshop;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.utils.UiUtils;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.PageTitleView;

/**
 * 声音广场
 *
 */
public class BuyVoiceActivity extends BaseActivity {

    private PageTitleView titleView;

    @Override
    protected boolean isSupportSlideFinish() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_voice);

        titleView = (PageTitleView) findView(R.id.title_view);

        // Padding of 15 dp on both sides is converted to pixels with dip2px; the title uses size
        // 18 and the page background color.
        titleView.setTitle("声音广场").applyDefaultStyle().setTitleSize(18.0F).setTitleColor(getResources().getColor(R.color.text_black))
                .setHorizontalPadding(UiUtils.dip2px(this, 15.0), UiUtils.dip2px(this, 15.0)).setTitleBackgroundColor(getResources().getColor(R.color.page_background));

        BuyVoiceFragment buyVoiceFragment = new BuyVoiceFragment();
        // Set before the transaction so the fragment is already marked user-visible when it
        // attaches.
        buyVoiceFragment.setUserVisibleHint(true);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.content_layout, buyVoiceFragment);
        transaction.commit();
    }
}
