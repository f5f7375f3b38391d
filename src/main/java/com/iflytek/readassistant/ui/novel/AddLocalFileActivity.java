/*
 * Hosts the import-local-file screen: a title bar, import and scan entries sharing one click
 * listener, file and folder tab labels, and a pager fed by AddLocalFilePagerAdapter. Creation
 * records a share-text tag and a statistics event, then disables swiping and installs a
 * page-change listener built with this activity. A back-key release is first offered to the
 * pager's current fragment when it implements BackHandlerPage, and that fragment can consume it.
 */
package com.iflytek.readassistant.ui.novel;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.util.DensityUtils;
import com.iflytek.readassistant.business.statisitics.StatisticsAgent;
import com.iflytek.readassistant.business.statisitics.StatisticsParams;
import com.iflytek.readassistant.ui.common.BaseActivity;
import com.iflytek.readassistant.ui.common.HomeViewPager;
import com.iflytek.readassistant.ui.common.PageTitleView;
import com.iflytek.readassistant.ui.main.fragment.BaseFragment;

/**
 * 添加本地文件
 *
 */
public class AddLocalFileActivity extends BaseActivity {

    private PageTitleView titleView;

    private LinearLayout importLayout;

    private LinearLayout scanLayout;

    /**
     * The tab labels, pager and adapter are package-private, so other classes in this package can
     * reach them.
     */
    TextView fileTabText;

    TextView folderTabText;

    HomeViewPager pager;

    AddLocalFilePagerAdapter pagerAdapter;

    // 导入、扫描点击逻辑
    private View.OnClickListener clickListener = new AddLocalFileClickListener(this);

    @Override
    protected final boolean isGestureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_n_add_local_file);

        titleView = (PageTitleView) findViewById(R.id.alf_title);
        importLayout = (LinearLayout) findViewById(R.id.alf_import);
        scanLayout = (LinearLayout) findViewById(R.id.alf_scan);

        fileTabText = (TextView) findViewById(R.id.alf_tab_file);
        folderTabText = (TextView) findViewById(R.id.alf_tab_folger);
        pager = (HomeViewPager) findViewById(R.id.alf_pager);

        titleView.showTitle()
                .setLeftIconPadding(DensityUtils.dp2px(this, 15.0), DensityUtils.dp2px(this, 15.0))
                .setLeftIconClickListener(new AddLocalFileTitleListener(this))
                .setDetailText("导入本地文件").setDetailTextSize(17.0F)
                .setRootBackgroundColor(getResources().getColor(R.color.background_light));

        importLayout.setOnClickListener(clickListener);
        scanLayout.setOnClickListener(clickListener);

        // Built with the support fragment manager before the pager is configured. onKeyUp checks
        // it for null because key events can arrive while it is still unset.
        pagerAdapter = new AddLocalFilePagerAdapter(getSupportFragmentManager());

        shareText("importFile_onCreate");
        StatisticsAgent.onEvent("FT01004",
                StatisticsParams.create().put("d_scene", "0"));
        // Swiping between pages is turned off, so pages change only from code, and each change is
        // reported to the page-change listener set below.
        pager.setScrollEnabled(false);
        pager.setOffscreenPageLimit(0);
        pager.setAdapter(pagerAdapter);
        pager.setOnPageChangeListener(new AddLocalFilePageChangeListener(this));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // 如果按了返回键
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // 将返回事件传递给Fragment中
            if (pagerAdapter == null) {
                // If the adapter is not yet assigned, nothing can be asked about back handling, so
                // the default handling runs.
                return super.onKeyUp(keyCode, event);
            }
            BaseFragment fragment = pagerAdapter.getCurrentFragment();
            // If the pager has no current fragment, the key also falls back to default handling.
            if (fragment == null) {
                return super.onKeyUp(keyCode, event);
            }
            if (fragment instanceof BackHandlerPage) {
                // A true result means the fragment consumed back. Returning false here skips
                // super, which is where the default back handling would run, so the activity stays
                // open.
                if (((BackHandlerPage) fragment).handleBackPressed()) {
                    return false;
                } else {
                    super.onKeyUp(keyCode, event);
                }
            }

        }
        // Reached for other keys, for back presses a fragment declined, and for back presses from
        // a fragment that is not a BackHandlerPage.
        return super.onKeyUp(keyCode, event);
    }
}
