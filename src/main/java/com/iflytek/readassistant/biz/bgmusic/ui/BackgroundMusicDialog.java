/*
 * A full-width dialog anchored to the bottom of the screen that lists background music tracks and
 * shows each track's download state. The constructor connects a presenter to a model and to this
 * dialog as its view, then asks it to refresh. The presenter calls back through showMusicList and
 * showMusicState, and both hand the data to the list adapter. Dismissing the dialog unregisters
 * the presenter's events.
 */
package com.iflytek.readassistant.biz.bgmusic.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicDownloadState;
import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicAdapter;
import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicModelImpl;
import com.iflytek.readassistant.biz.bgmusic.presenter.BgMusicPresenter;
import com.iflytek.readassistant.biz.bgmusic.presenter.BgMusicPresenterContract;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.route.common.entities.MusicInfo;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 背景音乐控制按钮弹出对话框
 */
public class BackgroundMusicDialog extends ButtonDialog implements BackgroundMusicView {

    private static final String TAG = "BackgroundMusicDialog";

    private CommonListView listView;

    /**
     * 背景音乐列表adapter
     */
    private BgMusicAdapter adapter;

    private BgMusicPresenterContract presenter;

    public BackgroundMusicDialog(Context context) {
        super(context);
        // The window animation is set when the dialog is built, so both opening and closing use
        // the bottom-dialog style.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // Model and view are attached before refresh is called, so the presenter already has both
        // when it starts loading.
        presenter = new BgMusicPresenter();
        presenter.setModel(new BgMusicModelImpl());
        presenter.setView(this);
        presenter.refresh();
    }

    @Override
    protected View createBodyView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_background_music, null);
    }

    @Override
    protected void onBodyAdded(View view) {
        listView = (CommonListView)view.findViewById(R.id.background_music_list_view);
        // Both pull gestures are turned off, so the list stays a plain scrolling list with no
        // pull-to-refresh or load-more.
        listView.setPullEnabled(false, false);
        // The adapter only exists after this runs. showMusicList and showMusicState dereference it
        // without a check.
        adapter = new BgMusicAdapter(getContext());
        listView.setAdapter(adapter);
    }

    @Override
    protected View createExtraView(Context context) {
        View line = LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
        // The splitter's background colour goes through the skin builder, so it follows the active
        // skin rather than a fixed colour.
        SkinManagerFactory.createSkinAttrBuilder(line)
                .addColorAttr("background", R.color.color_white_bg)
                .apply(false);
        return line;
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        ThinFooter footer = new ThinFooter(context, callback);
        // Only the negative button gets text, "关闭" (close).
        footer.setNegativeText("关闭");
        return footer;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // The presenter can be replaced through setPresenter2, possibly with null, so it is
        // checked before unregistering.
        if (null != presenter) {
            presenter.unregisterEvents();
        }
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected View createContentView(Context context) {
        return super.createContentView(context);
    }

    @Override
    public void setPresenter2(BgMusicPresenterContract presenter) {
        // This replaces the presenter that dismiss will later unregister.
        this.presenter = presenter;
    }

    @Override
    public void showMusicList(List<MusicInfo> musicInfoList) {
        adapter.setMusicList(musicInfoList);
        // The whole list is redrawn after the new data is set.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showMusicState(String musicId, BgMusicDownloadState callbackEvent) {
        // Only the row matching musicId gets a new state, but notifyDataSetChanged still redraws
        // every visible row.
        adapter.refreshDownloadState(musicId, callbackEvent);
        adapter.notifyDataSetChanged();
    }

    /**
     * This and the text callbacks below are left empty. Only the list, state and error callbacks
     * change what the dialog shows.
     */
    @Override
    public void showData(Void aVoid) {

    }

    @Override
    public void showError2(String errMsg) {
        // The toast uses the application context rather than the dialog's context.
        ToastUtils.showToast(ReadAssistantApp.getAppContext(), errMsg);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    public void showTextRes(int textId) {

    }

    @Override
    public void showText(String text) {

    }

    @Override
    public void showTitledText(String titled, String titledId) {

    }
}
