/*
 * Drives the user profile screen. loadUserInfo subscribes to USER events and shows the profile,
 * and each login, logout or user-data event redraws it, closing the view when the model has no
 * profile. onDestroy ends the subscription. Avatar editing runs showPhotoChooser, then
 * PhotoChooserListener, then a permission callback that starts the camera or picker for result,
 * then handleActivityResult, which turns the result into a file path and opens
 * HeadPictureModifyActivity.
 */
package com.iflytek.readassistant.biz.userprofile.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.AndroidUtil;
import com.iflytek.readassistant.biz.session.user.UserSessionApi;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.readassistant.biz.userprofile.sync.ProfileSync;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileView;
import com.iflytek.readassistant.biz.userprofile.utils.ProfilePathHelper;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.base.ui.MvpView;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.dialog.DialogItemViewFactory;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.PermissionHandlers;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户资料Presenter
 *
 */

public class UserProfilePresenter extends BasePresenter<ProfileSync, UserProfileView> implements UserProfileContract {

    private static final String TAG = "UserProfilePresenter";

    /**
     * These must equal the codes CapturePhotoLauncher (1) and AlbumPermissionCallback (100) pass
     * to startActivityForResult; otherwise handleActivityResult ignores the result.
     */
    private final static int REQUEST_CODE_TAKE_PHOTO = 1;
    private final static int REQUEST_CODE_PICK_IMAGE = 100;

    @Override
    protected UserProfileView createView() {
        return createEmptyView();
    }

    @Override
    public void loadUserInfo() {
        // Registering before the first refresh lets later state and data events reach
        // onEventMainThread; onDestroy undoes it.
        EventBusManager.registerIfNotRegistered(this, EventBusType.USER);
        refreshUserInfo();
    }

    @Override
    public void onLogoutClick() {
        // The logout confirmation is not offered while offline.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            ((UserProfileView) obtainView()).showError2("网络未连接");
            return;
        }

        ((UserProfileView) obtainView()).confirmLogout();
    }

    /**
     * Only the model is called; this method does not refresh the view itself.
     */
    @Override
    public void logout() {
        ((ProfileSync) model).logout();
    }

    @Override
    public void onNickNameClick(Context mContext) {
        // Reads the session user, not the model's profile. When it is null the nickname editor
        // does not open and an error is shown instead. Otherwise the current nickname is passed to
        // the editor under the key "name".
        UserInfo user= UserSessionProvider.getUserSession().getUserInfo();
        if (user == null) {
            ((UserProfileView) obtainView()).showError2("登录后才能修改昵称");
            return;
        }
        Bundle bundle=new Bundle();
        bundle.putString("name",user.getNickName());
        AndroidUtil.gotoActivity(mContext, NickNameModifyActivity.class,bundle);
    }


    @Override
    public void showPhotoChooser(Context context) {
        // The order of these adds sets the positions PhotoChooserListener checks: 0 is the camera
        // item and 1 is the album item.
        List<CommonDialogItem> dialogItems = new ArrayList<>();
        CommonDialogItem commonDialogItem1 = new CommonDialogItem("拍照", R.drawable.ra_ic_state_mainpage_list_camera);
        CommonDialogItem commonDialogItem2 = new CommonDialogItem("从手机相册中选择", R.drawable.ra_ic_state_mainpage_list_album);
        dialogItems.add(commonDialogItem1);
        dialogItems.add(commonDialogItem2);

        List dialogItemViews = DialogItemViewFactory.createItemViews(context, dialogItems);
        CommonMoreDialog editDetailDialog = new CommonMoreDialog<>(context, dialogItemViews);

        editDetailDialog.setListener(new PhotoChooserListener(this, context));
        editDetailDialog.show();
    }


    @Override
    public void handleActivityResult(Context context, int requestCode, int resultCode, Intent data) {
        // Both branches require RESULT_OK, so cancelling the camera or the picker does nothing.
        // The camera branch ignores data because the image was written to the capture path passed
        // as the output URI.
        if (requestCode == REQUEST_CODE_TAKE_PHOTO && resultCode == Activity.RESULT_OK) {
            openHeadPictureEditor(context, ProfilePathHelper.getPhotoCapturePath());
        }

        if (requestCode == REQUEST_CODE_PICK_IMAGE && resultCode == Activity.RESULT_OK && data != null) {
            String imagePath = null;

            try {
                // The path is read from the MediaStore DATA column for the returned URI. If the
                // query gives no cursor or the column value is null, the URI's own path is used
                // instead.
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = context.getContentResolver().query(selectedImage, filePathColumn, null,
                        null, null);
                if (cursor != null) {
                    cursor.moveToFirst();

                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    imagePath = cursor.getString(columnIndex);
                    cursor.close();
                }
                if (imagePath == null) {
                    imagePath = selectedImage.getPath();
                }
            } catch (Exception e) {
                SdkLog.debugWithThrowable(TAG, "onActivityResult()| error happened", e);
                ((UserProfileView) obtainView()).showError2("图片选择失败");
                return;
            }

            // An empty path is handled the same way as a failure.
            if (StringUtils.isEmpty((CharSequence) imagePath)) {
                ((UserProfileView) obtainView()).showError2("图片选择失败");
                return;
            }

            openHeadPictureEditor(context, imagePath);
        }
    }

    /**
     * Protected so a subclass can supply a different placeholder view; createView returns it.
     */
    protected UserProfileView createEmptyView() {
        return new UserProfileEmptyView();
    }

    /**
     * The album path needs only storage permission; PhotoChooserListener calls this method.
     */
    final void requestAlbumPermission(Context context) {
        PermissionHandlers.getStorageRequest().requestWithTip(context, new AlbumPermissionCallback(this, context));
    }

    /**
     * Only camera permission is requested here; CameraPermissionCallback then asks for storage
     * permission before the camera opens.
     */
    final void requestCameraPermission(Context context) {
        PermissionHandlers.getCameraRequest().requestWithTip(context, new CameraPermissionCallback(this, context));
    }

    /**
     * Login, logout and user data changes all re-read and redisplay the profile; any other event
     * is ignored.
     */
    public void onEventMainThread(EventBaseParam event) {
        if (event instanceof UserSessionApi.UserStateChangeEvent) {
            // 登录或者登出
            refreshUserInfo();
        } else if (event instanceof UserSessionApi.UserDataChangeEvent) {
            // 用户数据发生变化
            refreshUserInfo();
        }
    }

    private void refreshUserInfo() {
        // A null profile closes the screen instead of showing empty data.
        UserInfo userInfo = ((ProfileSync) model).getProfile();
        if (userInfo == null) {
            ((UserProfileView) obtainView()).close();
        } else {
            ((UserProfileView) obtainView()).showData(userInfo);
        }
    }

    private void openHeadPictureEditor(Context context, String filePath) {
        Bundle bundle = new Bundle();
        // HeadPictureModifyActivity receives the image path under the key "filePath".
        bundle.putString("filePath", filePath);
        AndroidUtil.gotoActivity(context, HeadPictureModifyActivity.class, bundle);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the registration in loadUserInfo, so the destroyed presenter receives no
        // more USER events.
        EventBusManager.unregisterIfRegistered(this, EventBusType.USER);
    }
}
