/*
 * Shows the user's avatar and display name, with rows for changing the picture and nickname and a
 * logout button. onCreate builds the presenter, gives it the sync model and this view, then asks
 * it to load user info, which comes back through showData. Clicks go through
 * UserProfileClickListener to the presenter, and logout passes from confirmLogout through an
 * action sheet to LogoutAction. Activity results are handed to the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.userprofile.avatar.AvatarFiles;
import com.iflytek.readassistant.biz.userprofile.sync.ProfileSyncImpl;
import com.iflytek.readassistant.biz.userprofile.editprofile.UserProfileContract;
import com.iflytek.readassistant.biz.userprofile.editprofile.UserProfilePresenter;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 用户资料编辑首页
 */
public class UserProfileActivity extends BaseActivity implements UserProfileView {

    private PageTitleView titleView;

    private View itemView;
    private ImageView avatarView;

    //昵称设置条目
    private TextView nickNameText;
    private Button logoutButton;

    private View settingsRow;

    /**
     * Package-visible so UserProfileClickListener and LogoutAction can call it; null after
     * onDestroy.
     */
    UserProfileContract presenter;

    /**
     * One listener serves all three clickable views and dispatches by view id.
     */
    private View.OnClickListener clickListener = new UserProfileClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_user_profile);
        // Views are assigned before the presenter is built, so showData finds avatarView and
        // nickNameText ready.
        initViews(this);

        presenter = new UserProfilePresenter();
        presenter.setModel(new ProfileSyncImpl());
        presenter.setView(this);
        presenter.loadUserInfo();
    }

    private void initViews(Context context) {
        titleView = findView(R.id.page_title_view);
        titleView.setLeftPadding(DisplayUtils.dpToPx(this, 15.0D), DisplayUtils.dpToPx(this, 15.0D))
                .setMiddleSize(17f);

        avatarView = findView(R.id.imgview_user_profile_pic);
        itemView = findViewById(R.id.layout_user_profile_pic);
        itemView.setOnClickListener(clickListener);

        // The field is reused for the nickname row; the picture row keeps its listener, but no
        // field refers to it any more.
        itemView = findView(R.id.layout_nick_name);
        itemView.setOnClickListener(clickListener);
        nickNameText = findView(R.id.ra_nick_name_setting_item_name);

        logoutButton = findView(R.id.btn_logout);
        logoutButton.setOnClickListener(clickListener);

    }

    @Override
    public void setPresenter2(UserProfileContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showData(UserInfo user) {
        // A null user leaves the screen unchanged.
        if (user == null) {
            return;
        }

        String imgPath = user.getUserPic();
        // An empty picture address with a saved local head picture shows the local file; memory
        // and disk caching are skipped because a replaced file keeps the same path, so a cached
        // copy could be the old image.
        if (StringUtils2.isEmpty(imgPath) && AvatarFiles.hasHeadPicture()) {
            Glide.with(this).load(AvatarFiles.getHeadPicturePath()).dontAnimate()
                    .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .placeholder(R.drawable.ra_ic_state_personal_default)
                    .error(R.drawable.ra_ic_state_personal_default)
                    .transform(new ImageLoader.AvatarTransform(this)).into(avatarView);
        } else {
            // Otherwise the address is loaded as given, including an empty one when no local file
            // exists; placeholder and error both use the default avatar.
            ImageLoader.with(this).load(imgPath).dontAnimate()
                    .placeholder(R.drawable.ra_ic_state_personal_default)
                    .error(R.drawable.ra_ic_state_personal_default)
                    .transform(new ImageLoader.AvatarTransform(this)).into(avatarView);
        }

        String finalName = user.getNickName();
        // Falls back to the user name only when the nickname is empty and the user name is not; if
        // both are empty, the empty nickname is shown.
        if(StringUtils2.isEmpty((CharSequence) finalName)){
            String portrait = user.getUserName();
            if(!StringUtils2.isEmpty((CharSequence) portrait)){
                finalName = portrait;
            }
        }
        nickNameText.setText(finalName);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.presenter != null) {
            presenter.onDestroy();
            presenter = null;
        }
    }

    //退出个人资料页面
    @Override
    public void close() {
        finish();
    }

    @Override
    public void confirmLogout() {
        ActionSheetBuilder.create().setTitle("确定退出当前账号吗？")
                .setCancelText("取消").setConfirmText("确定").setCancelable(false)
                .setCallback(new LogoutAction(this)).show(this);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The presenter gets this activity and the raw request and result codes, so it alone
        // decides which results it handles.
        presenter.handleActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void showTitledText(String code, String desc) {
    }

    @Override
    public void showText(String tip) {
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }
}
