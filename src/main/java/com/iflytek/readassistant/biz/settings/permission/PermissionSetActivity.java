/*
 * Shows a permissions settings page with a copy-read setting item at the top and a single-column
 * list of five permission types below it. The permission list and the adapter listener are built
 * in the constructor, before onCreate, so initViews can hand both to the adapter once the layout
 * is set. When a row asks to go to settings, the listener opens the system application-details
 * screen for this app. Each onResume calls notifyDataSetChanged, so every row is rebound after the
 * user returns from that screen.
 */
package com.iflytek.readassistant.biz.settings.permission;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.settings.AbsSettingItemView;
import com.iflytek.readassistant.biz.settings.SettingType;
import com.iflytek.readassistant.biz.settings.SettingViewFactory;
import com.iflytek.readassistant.biz.settings.model.PermissionType;

import java.util.ArrayList;

public class PermissionSetActivity extends BaseActivity {
    public static final String TAG = "PermissionSetActivity";
    private PageTitleView titleView;
    private LinearLayout clipContainer;
    private RecyclerView recyclerView;
    private PermissionAdapter permissionAdapter;
    /**
     * The order of additions fixes the row order in the list.
     */
    private ArrayList<PermissionType> permissions = new ArrayList();
    private PermissionAdapter.PermissionListener permissionListener;

    public PermissionSetActivity() {
        this.permissions.add(PermissionType.PHONE_STATE);
        this.permissions.add(PermissionType.SD_CARD);
        this.permissions.add(PermissionType.EXTERNAL_STORAGE);
        this.permissions.add(PermissionType.CAMERA);
        this.permissions.add(PermissionType.MIC);
        // Anonymous listener that forwards the adapter's go-to-settings request to openAppSettings
        // on this activity.
        this.permissionListener = new PermissionAdapter.PermissionListener() {
            @Override
            public void onGoToSettings() {
                PermissionSetActivity.this.openAppSettings();
            }
        };
    }

    private void openAppSettings() {
        // A "package:" URI carrying this app's package name makes the system details screen open
        // for this app rather than a general list.
        Uri packageURI = Uri.parse("package:" + this.getPackageName());
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", packageURI);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ra_activity_permission);
        this.initViews();
    }

    private void initClipSetting() {
        this.clipContainer = (LinearLayout) this.findViewById(R.id.ll_clip_view);
        AbsSettingItemView clipSetting = SettingViewFactory.createSettingView(this, SettingType.COPY_READ);
        // -1 is MATCH_PARENT, so the item fills the container in both width and height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1);
        int topMargin = clipSetting.getItemPadding();
        // The item's padding is used as the top margin only when it is positive; zero or negative
        // padding leaves the default margin of 0.
        if (topMargin > 0) {
            layoutParams.topMargin = topMargin;
        }

        this.clipContainer.addView(clipSetting, layoutParams);
    }

    private void initViews() {
        this.titleView = (PageTitleView) this.findViewById(R.id.page_title_view);
        this.initClipSetting();
        // Sets the title's middle text to an empty string.
        this.titleView.setMiddleText("");
        this.recyclerView = (RecyclerView) this.findViewById(R.id.rv_permission_list);
        // A span count of 1 lays the rows out one per line, like a vertical list.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.permissionAdapter = new PermissionAdapter(this, this.permissions, this.permissionListener);
        this.recyclerView.setAdapter(this.permissionAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The guard skips the refresh if initViews has not yet built the adapter.
        if (this.permissionAdapter != null) {
            this.permissionAdapter.notifyDataSetChanged();
        }

    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
