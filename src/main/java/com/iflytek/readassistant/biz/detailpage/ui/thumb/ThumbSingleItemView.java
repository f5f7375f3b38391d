/*
 * Shows one picture with Glide in a PhotoView and keeps the progress view, error view and
 * loadState in step with the load. refreshData stores the item and its page text, then runs
 * loadPicture. Tapping the error view opens a ThumbDialog wired to actionListener so the user can
 * reload. savePicture requests the same URL again into a saving target.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.drip.photoview.PhotoView;
import com.iflytek.readassistant.R;
import com.iflytek.ys.core.util.StringUtils2;

/**
 * 大图预览的单图页：加载中、加载失败与加载完成三种状态，点击图片回调关闭，长按保存图片。
 */
public class ThumbSingleItemView extends FrameLayout {

    /**
     * 点击图片的回调
     */
    public interface PhotoClickCallback {
        void onPhotoClick();
    }

    /**
     * loadState: 1 loading, 2 failed, 3 loaded; 0 before any load.
     */
    int loadState;
    /**
     * Package-private, as are progressView and errorView; it stays null until
     * setPhotoClickCallback is called.
     */
    PhotoClickCallback photoClickCallback;
    View progressView;
    View errorView;
    private PhotoView pictureView;
    private TextView loadTipView;
    private ThumbItem data;
    private CharSequence pageIndexText;
    private int scene;
    private ThumbActionListener actionListener;
    /**
     * At most one dialog exists at a time: showDialog closes the old one before storing the new
     * one.
     */
    private ThumbDialog showingDialog;

    public ThumbSingleItemView(Context context) {
        this(context, null);
    }

    /**
     * The inflated layout must contain all four ids looked up below. Each listener is built with
     * this view.
     */
    public ThumbSingleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ra_view_thumb_single_item, this);
        pictureView = (PhotoView) findViewById(R.id.news_thumb_picture);
        loadTipView = (TextView) findViewById(R.id.news_thumb_text_load_tip);
        progressView = findViewById(R.id.news_thumb_progress);
        errorView = findViewById(R.id.news_thumb_error);

        pictureView.setOnPhotoTapListener(new PhotoTapListener(this));
        pictureView.setOnOutsidePhotoTapListener(new PhotoClickListener(this));
        pictureView.setOnLongClickListener(new PictureLongClickListener(this));
        loadTipView.setOnClickListener(new LoadTipClickListener(this));
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
        // Default callback for the retry dialog; setActionListener can replace it.
        actionListener = new ThumbActionListener(this);
    }

    public void setPhotoClickCallback(PhotoClickCallback callback) {
        this.photoClickCallback = callback;
    }

    public void setActionListener(ThumbActionListener actionListener) {
        // A null listener keeps the view's own, so the retry dialog always reloads this page.
        if (actionListener != null) {
            this.actionListener = actionListener;
        }
    }

    public void setScene(int scene) {
        this.scene = scene;
    }

    /**
     * @param item      the picture to show
     * @param pageIndex 1-based page number
     * @param total     number of pages
     */
    public void refreshData(ThumbItem item, int pageIndex, int total) {
        this.data = item;
        // pageIndex is 1-based, so page 3 of 10 passes 2, 3 and 10, the same shape
        // ThumbPreviewActivity uses for 0-based position 2.
        this.pageIndexText = ThumbFileUtil.formatProgress(pageIndex - 1, pageIndex, total, null);
        loadPicture();
    }

    public ThumbItem getData() {
        return data;
    }

    public CharSequence getPageIndexText() {
        return pageIndexText;
    }

    /**
     * Passing false hides the progress view but leaves loadState alone, so the caller must record
     * failed or loaded itself, as loadPicture does with 2.
     */
    final void setPicLoading(boolean loading) {
        if (loading) {
            loadState = 1;
        }
        progressView.setVisibility(loading ? VISIBLE : GONE);
    }

    final void retryLoad() {
        loadPicture();
    }

    private void loadPicture() {
        String url = getImageUrl();
        // Hidden first so a retry clears an earlier failure before the new request runs.
        errorView.setVisibility(GONE);
        // A null or empty URL fails at once without a request: progress hidden, error shown, state
        // 2.
        if (StringUtils2.isEmpty(url)) {
            setPicLoading(false);
            errorView.setVisibility(VISIBLE);
            loadState = 2;
            return;
        }
        setPicLoading(true);
        // Loading into pictureView replaces any earlier Glide request on that view, so repeated
        // refreshes show only the latest picture.
        Glide.with(getContext()).load(url).listener(new PicLoadRequestListener(this)).into(pictureView);
    }

    /**
     * 保存当前图片到 ReadAssistant/thumb 目录
     */
    final void savePicture() {
        String url = getImageUrl();
        // Nothing happens when there is no URL, and no error is shown.
        if (StringUtils2.isEmpty(url)) {
            return;
        }
        Glide.with(getContext()).load(url).listener(new SavePicRequestListener(this))
                .into(new ThumbSaveTarget(this, getContext()));
    }

    public void saveCurrentPic() {
        savePicture();
    }

    private void showDialog() {
        // Closes any open dialog first, so repeated taps on the error view never stack dialogs.
        dismissShowingDialog();
        showingDialog = new ThumbDialog(getContext(), actionListener);
        showingDialog.show();
    }

    public void dismissShowingDialog() {
        if (showingDialog != null && showingDialog.isShowing()) {
            showingDialog.dismiss();
        }
        // Cleared even when the dialog was not showing, so the view keeps no stale dialog.
        showingDialog = null;
    }

    private String getImageUrl() {
        // Null when no item is set or the item has no imageData. loadPicture treats that as a
        // failure and savePicture as a no-op.
        if (data == null || data.imageData == null) {
            return null;
        }
        return data.imageData.getImageUrl();
    }
}
