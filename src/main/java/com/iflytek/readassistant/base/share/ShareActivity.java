/*
 * Shows the share panel as a resized window. On creation it takes the items and content held by
 * ShareDataManager's singleton and finishes at once if the item list is null. Otherwise it fills a
 * grid through ShareGridAdapter and sends item clicks to a ShareItemClickListener bound to this
 * activity.
 */
package com.iflytek.readassistant.base.share;

import android.os.Bundle;
import android.view.WindowManager;
import android.widget.GridView;

import com.iflytek.common.util.log.Logger;
import com.iflytek.lib.core.util.display.ScreenUtils;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.base.share.model.ShareContent;
import com.iflytek.readassistant.base.share.model.ShareItem;
import com.iflytek.readassistant.ui.common.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 分享界面
 */
public class ShareActivity extends BaseActivity {
    private static final String TAG = ShareActivity.class.getSimpleName();

    /**分享面板按钮*/
    private GridView gridView;

    private ShareGridAdapter adapter;

    /**
     * 分享相关的对象
     */
    List<ShareItem> shareItems;
    ShareContent shareContent;

    @Override
    protected boolean isSupportSlideFinish() {
        // 不支持右滑退出
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "onCreate()");
        }
        // Only null ends the activity here; an empty list still opens the panel with an empty
        // grid.
        if (ShareDataManager.instance.getShareItems() == null) {
            // 为空 直接finish
            finish();
            // The return is needed because finish() does not stop onCreate; without it, copying
            // the null list below would throw.
            return;
        }
        setContentView(R.layout.activity_share_list);
        gridView = (GridView) findViewById(R.id.share_list_grid_view);
        adapter = new ShareGridAdapter();
        // The list is copied, so later changes to the manager's list do not alter the grid's
        // items; the items themselves are shared.
        shareItems = new ArrayList<>(ShareDataManager.instance.getShareItems());
        shareContent = ShareDataManager.instance.getShareContent();
        adapter.setItems(shareItems);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new ShareItemClickListener(this));
        // 修改大小
        WindowManager.LayoutParams wl = getWindow().getAttributes();
        // Adding 0.5 before the int cast rounds to the nearest pixel. For example, a 1920 px tall,
        // 1080 px wide screen gives a height of 844.8 + 0.5 = 845 and a width of 993.6 + 0.5 =
        // 994.
        wl.height = (int) (ScreenUtils.getScreenHeight() * 0.44 + 0.5);  // 高
        wl.width = (int) (ScreenUtils.getScreenWidth() * 0.92 + 0.5);  // 宽
        getWindow().setAttributes(wl);
    }

}
