/*
 * Share dialog that spans the full width, sits at the bottom with a slide animation and closes on
 * an outside touch. The presenter set through setPresenter2 pushes a title and a channel list into
 * it. showShareTargets fills the ShareView and shows the dialog, and a tapped channel comes back
 * through onShareItemSelected to presenter.shareToSelectedChannel. showText puts the ShareView
 * into its loading state and hideLoading returns it to the channel grid, while errors appear as
 * toasts.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.share.presenter.SharePresenterContract;
import com.iflytek.readassistant.biz.share.ui.shareview.OnShareItemSelectedListener;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareView;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.List;

/**
 * 分享对话框
 *
 */
public class ShareDialog extends ButtonDialog implements ShareDialogView, OnShareItemSelectedListener {
	private static final String TAG = "ShareDialog";

	/**
	 * titleView and shareView are both looked up in onBodyAdded; setTitle and every ShareView call
	 * need that to have run first.
	 */
	private TextView titleView;

    private ShareView shareView;

    /**
     * Null until setPresenter2 is called.
     */
    private SharePresenterContract presenter;
    /**
     * 构造函数
     *
     * @param context 上下文信息
     */
    public ShareDialog(Context context) {
        super(context);
        //底部出，底部消失效果
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
		// shareView must already be assigned by onBodyAdded at this point, otherwise this line
		// throws a NullPointerException.
		shareView.setOnShareItemSelectedListener(this);
    }

    @Override
    public String getLogTag() {
        return TAG;
    }

    @Override
    protected DialogFooter createFooter(Context context, FooterClickCallback callback) {
        return new ThinFooter(context, callback);
    }


    @Override
    protected void onLayoutCreated(View rootView){
        super.onLayoutCreated(rootView);
        SkinManagerFactory.createSkinAttrBuilder(rootView)
                .setAttr("background", R.color.color_white_bg)
                .apply(false);
    }

    @Override
    protected View createBodyView(Context context){
        return LayoutInflater.from(getContext()).inflate(R.layout.ra_dialog_share, null);
    }

    @Override
    protected void onBodyAdded(View body) {
        super.onBodyAdded(body);

		titleView = (TextView) body.findViewById(R.id.share_dialog_title_textview);
		// findViewById returns null if the layout lacks either id, and later calls on that field
		// would then throw.
		shareView = (ShareView) body.findViewById(R.id.share_dialog_share_view);
	}

    @Override
    protected View createExtraView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected int getGravity(){
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth(){
    	return true;
	}

	@Override
    public void setTitle(String title) {
    	titleView.setText(title);
	}

    @Override
    public void showTitledText(String text, String subText) {

    }

    @Override
    public void showData(Void data) {

    }

    @Override
    public void showShareTargets(List<ShareChannel> content) {
        // The list is set before show() so the dialog appears with its channels already in place.
        shareView.setShareInfoList(content);
        show();
    }

    @Override
    public void showTextRes(int resId) {

    }

    @Override
    public void hideDialog() {
        dismiss();
    }

    @Override
    public void hideLoading() {
    	// Hides the loading state by showing the channel grid again.
    	shareView.postShowGrid();
    }

    @Override
    public void setPresenter2(SharePresenterContract presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showText(String text) {
        shareView.showLoading();
    }

    @Override
    public void showError2(String err) {
		// Uses the dialog's own context for the toast, whereas EmptyShareView uses the application
		// context.
		ToastUtils.showToast(getContext(), err);
    }
    /**
     * 点击分享渠道
     *
     * @param shareChannel 分享渠道
     */
	@Override
	public void onShareItemSelected(ShareChannel shareChannel) {
		// With no presenter set, the tap is ignored.
		if (presenter != null) {
			presenter.shareToSelectedChannel(shareChannel);
		}
	}

}
