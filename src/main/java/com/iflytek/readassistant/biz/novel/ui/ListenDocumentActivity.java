/*
 * Shows a DocumentListFragment in the activity_listen_document layout, and sets the status bar
 * colour and enablement from the current day or night mode.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;

import android.support.v4.app.FragmentManager;

import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.document.DocumentListFragment;
import com.iflytek.readassistant.dependency.base.config.ReadConfig;
import com.iflytek.readassistant.dependency.skin.NightModeManager;

public class ListenDocumentActivity extends BaseActivity {
    private DocumentListFragment documentListFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listen_document);
        initContentFragment();
    }

    private void initContentFragment(){
        documentListFragment = new DocumentListFragment();
        // The flag is set before the replace transaction below is committed, so it is already in
        // effect when the fragment is attached.
        documentListFragment.setLazyEnabled(false);
        FragmentManager fragmentManager = getSupportFragmentManager();
        // replace swaps out whatever fragment fl_book_content already holds; commit schedules the
        // change instead of running it immediately.
        fragmentManager.beginTransaction().replace(R.id.fl_book_content, documentListFragment).commit();
        fragmentManager.beginTransaction().show(documentListFragment);
    }

    @Override
    protected ReadConfig buildStatusBarConfig() {
        // The mode is read once here, so the status bar and navigation bar follow the same theme
        // state.
        boolean isDay = NightModeManager.getInstance(this).isDayMode();
        // Colour comes from the current skin's main colour, and the config is enabled only in day
        // mode.
        return ReadConfig.newBuilder()
                .setLevel(SkinManagerFactory.getSkinManager().getSkinResources().getColor(R.color.ra_color_main))
                .setEnabled(isDay)
                .setDebug(isDay)
                .build();
    }

    protected boolean useDefaultStatusBar() {
        return false;
    }

    protected boolean hasContentFragment() {
        return true;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
