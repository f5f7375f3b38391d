/*
 * Drives the user profile screen: it shows the current user, refreshes on user events, handles
 * logout, and runs the nickname and head-picture flows. onCreate subscribes to USER events and
 * then renders, and destroy unsubscribes. If there is no current user, the view is destroyed
 * instead of rendered. Choosing a head picture has two paths. The camera path needs camera and
 * then storage permission, and the album path needs storage permission. Each starts an Activity
 * for a result. The hosting Activity must pass its result to onActivityResult, which sends the
 * image path on to HeadPictureModifyActivity.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.UriOutPutUtil;
import com.iflytek.readassistant.biz.session.model.IUserSessionManager;
import com.iflytek.readassistant.biz.session.model.UserSessionFactory;
import com.iflytek.readassistant.biz.userprofile.model.profile.IUserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.IUserProfileView;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.utils.HeadPictureFileUtils;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItem;
import com.iflytek.readassistant.dependency.dialog.CommonDialogItemViewFactory;
import com.iflytek.readassistant.dependency.dialog.CommonMoreDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.permission.entry.PermissionEntry;
import com.iflytek.readassistant.dependency.permission.entity.PermissionEntity;
import com.iflytek.readassistant.dependency.permission.request.AbsPermissionRequest;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class UserProfilePresenter extends BasePresenter<IUserProfileModel, IUserProfileView>
        implements
        IUserProfilePresenter {
    private static final String TAG = "UserProfilePresenter";

    /**
     * Request codes for the two startActivityForResult calls. They differ (1 and 100), so in
     * onActivityResult at most one of the two branches can match a given result.
     */
    private static final int REQUEST_CAMERA_CODE = 1;

    private static final int REQUEST_CODE_PICK_IMAGE = 100;

    @Override
    public void onCreate() {
        // 订阅用户相关事件
        EventBusManager.registerSafe(this, EventBusType.USER);

        // Runs after registration, so a user change that happens right after the first render
        // still reaches onEventMainThread.
        showProfileForUser();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Undoes the registration made in onCreate, so a destroyed presenter no longer receives
        // USER events.
        EventBusManager.unregisterSafe(this, EventBusType.USER);
    }

    @Override
    protected IUserProfileView createEmptyView() {
        // Gives BasePresenter a fresh EmptyUserProfileView whenever it asks this presenter for an
        // empty view.
        return new EmptyUserProfileView();
    }

    @Override
    public void logout() {
        // When offline, this shows a toast and returns early, so no confirmation dialog appears
        // and the model is never asked to log out.
        if (!IflyEnviroment.isNetworkAvailable()) {
            getView().showToast("\u7f51\u7edc\u672a\u8fde\u63a5");
            return;
        }
        getView().showLogoutConfirm();
    }

    @Override
    public void logoutConfirmed() {
        // Called only after the user confirms in the dialog. Nothing is re-rendered here; the
        // screen changes only if a USER event later reaches onEventMainThread.
        mModel.logout();
    }

    public void onEventMainThread(EventBase eventBase) {
        // A state change and a data change both lead to the same full re-render. Any other
        // EventBase subtype is ignored.
        if (eventBase instanceof IUserSessionManager.EventUserStateChange) {
            // 用户状态改变比如退出登陆时显示
            showProfileForUser();
        } else if (eventBase instanceof IUserSessionManager.EventUserDataChange) {
            // 用户信息修改时显示
            showProfileForUser();
        }
    }

    /**
     * 跳转到修改用户昵称的界面
     */
    @Override
    public void jumpToModifyNickName(Context context) {
        // Reads the user from the session manager, not from the model, to decide whether a
        // nickname can be edited. With no user, a toast is shown and no Activity starts.
        UserInfo userInfo = UserSessionFactory.getUserSessionManager().getUserInfo();
        if (userInfo == null) {
            getView().showToast("\u767b\u5f55\u540e\u624d\u80fd\u4fee\u6539\u6635\u79f0");
            return;
        }

        Bundle data = new Bundle();
        // The current nickname travels to NickNameModifyActivity under the key "name".
        data.putString("name", userInfo.getNickName());
        ActivityUtil.gotoActivity(context, NickNameModifyActivity.class, data);
    }

    @Override
    public void showChoosePictureDialog(final Context context) {
        List<CommonDialogItem> items = new ArrayList<CommonDialogItem>();

        CommonDialogItem camera = new CommonDialogItem(
                "\u62cd\u7167",
                R.drawable.ra_ic_state_mainpage_list_camera);
        CommonDialogItem album = new CommonDialogItem(
                "\u4ece\u624b\u673a\u76f8\u518c\u4e2d\u9009\u62e9",
                R.drawable.ra_ic_state_mainpage_list_album);
        // The order items are added in sets the click positions: camera is 0 and album is 1.
        items.add(camera);
        items.add(album);

        List<View> views = CommonDialogItemViewFactory.createItemView(context, items);
        CommonMoreDialog dialog = new CommonMoreDialog<>(context, views);
        dialog.setItemActionListener(new CommonMoreDialog.ItemActionListener() {

            @Override
            public void onClickItem(int position, View view, Object item) {
                // Only position 0 opens the camera; every other position falls through to the
                // album.
                if (position == 0) { // 拍照
                    startSystemCamera(context);
                } else { // 从相册中选择
                    startSystemAlbum(context);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onActivityResult(final Context context, int requestCode, int resultCode,
            Intent data) {
        // A camera result carries no image data to read. The photo was written to the file passed
        // as EXTRA_OUTPUT, so the same cache path is asked for again here.
        if (requestCode == REQUEST_CAMERA_CODE
                && resultCode == Activity.RESULT_OK) { // 相机拍照后的结果
            String takenPhotoPath = HeadPictureFileUtils.getCameraCacheFilePath();
            startProfileModifyActivity(context, takenPhotoPath);
        }
        // The album branch also needs data, because the chosen image URI comes from
        // data.getData().
        if (requestCode == REQUEST_CODE_PICK_IMAGE
                && resultCode == Activity.RESULT_OK
                && data != null) { // 相册选择的结果
            String picPath = null;
            try {
                Uri selectedImage = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};

                // Looks up the MediaStore DATA column to turn the content URI into a file path.
                // The query can return a null cursor, and then this step is skipped.
                Cursor cursor = context.getContentResolver().query(
                        selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    picPath = cursor.getString(columnIndex);
                    cursor.close();
                }
                // Falls back to the URI's own path when no cursor came back or the column held
                // null.
                if (picPath == null) {
                    picPath = selectedImage.getPath();
                }
            } catch (Exception e) {
                Logging.d(TAG, "onActivityResult()| error happened", e);
                getView().showToast("\u56fe\u7247\u9009\u62e9\u5931\u8d25");
                return;
            }

            // An empty path is rejected here as well as a null one, so HeadPictureModifyActivity
            // only ever receives a non-empty path.
            if (StringUtils.isEmpty(picPath)) {
                getView().showToast("\u56fe\u7247\u9009\u62e9\u5931\u8d25");
                return;
            }
            startProfileModifyActivity(context, picPath);
        }
    }

    /**
     * 显示该用户的帐户信息
     */
    private void showProfileForUser() {
        // A null user means nobody is logged in; the view is then destroyed rather than shown
        // empty.
        UserInfo userInfo = mModel.getCurrentUser();
        if (userInfo == null) {
            getView().destroy();
        } else {
            getView().showContent(userInfo);
        }
    }

    /**
     * The picker is started only once storage permission is granted. context is cast to Activity,
     * so callers must pass an Activity, and its onActivityResult must forward to this presenter.
     */
    final void startSystemAlbum(final Context context) {
        PermissionEntry.getStorageRequest()
                .request(context, new AbsPermissionRequest.PermissionResultListener() {

                    @Override
                    public void onGranted(List<PermissionEntity> permissionEntity) {
                        Intent photoPickerIntent = new Intent(
                                Intent.ACTION_PICK,
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        // Restricts the picker to images of any subtype.
                        photoPickerIntent.setType("image/*");
                        ((Activity)context).startActivityForResult(photoPickerIntent,
                                REQUEST_CODE_PICK_IMAGE);
                    }

                    @Override
                    public void onDenied(List<PermissionEntity> deniedList,
                            List<PermissionEntity> neverAskAgainList) {
                        getView().showToast("\u672a\u83b7\u53d6\u5230\u6253\u5f00\u7cfb\u7edf\u76f8\u518c\u6743\u9650");
                    }
                });
    }

    final void startSystemCamera(final Context context) {
        // Permissions are asked one after the other: camera first, then storage inside its grant
        // callback. Denying either one shows a toast and does not start the camera.
        PermissionEntry.getCameraRequest()
                .request(context, new AbsPermissionRequest.PermissionResultListener() {

                    @Override
                    public void onGranted(List<PermissionEntity> permissionEntity) {
                        // 拍照结果需写入存储，再申请存储权限
                        PermissionEntry.getStorageRequest()
                                .request(context,
                                        new AbsPermissionRequest.PermissionResultListener() {

                                            @Override
                                            public void onGranted(
                                                    List<PermissionEntity> permissionEntity) {
                                                Intent intent = new Intent(
                                                        MediaStore.ACTION_IMAGE_CAPTURE);
                                                String filePath = HeadPictureFileUtils
                                                        .getCameraCacheFilePath();
                                                // Turns the cache file into a Uri that the camera
                                                // app can write to, and logs it.
                                                Uri photoUri = UriOutPutUtil
                                                        .getUriForFile(context, new File(filePath));
                                                Logging.d(TAG,"uri photoUri:"+photoUri);
                                                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                                                // On API 24 and above, this grants the receiving
                                                // camera app read access to the photo Uri.
                                                if (Build.VERSION.SDK_INT >= 24) {
                                                    intent.addFlags(
                                                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                                }
                                                ((Activity)context).startActivityForResult(intent,
                                                        REQUEST_CAMERA_CODE);
                                            }

                                            @Override
                                            public void onDenied(
                                                    List<PermissionEntity> deniedList,
                                                    List<PermissionEntity> neverAskAgainList) {
                                                getView().showToast(
                                                        "\u672a\u83b7\u53d6\u5230\u8bfb\u53d6\u5b58\u50a8\u6743\u9650");
                                            }
                                        });
                    }

                    @Override
                    public void onDenied(List<PermissionEntity> deniedList,
                            List<PermissionEntity> neverAskAgainList) {
                        showToast("\u672a\u83b7\u53d6\u5230\u62cd\u7167\u6743\u9650");
                    }
                });
    }

    /**
     * Both result paths meet here; the image path reaches HeadPictureModifyActivity under the key
     * "filePath".
     */
    private void startProfileModifyActivity(Context context, String filePath) {
        Bundle data = new Bundle();
        data.putString("filePath", filePath);
        ActivityUtil.gotoActivity(context, HeadPictureModifyActivity.class, data);
    }
}
