/*
 * Base dialog that builds its content once in the constructor, sizes and skins it on show, and
 * removes the window through a hide-animation hook. The constructor asks the subclass for a body
 * view, wraps it in a rounded-corner layout inside a horizontal RangeLinearLayout, and sets that
 * as the content. show() runs only while the dialog has never been dismissed and only with a live
 * Activity context. dismiss() marks the dialog dismissed and lets runHideAnim decide when
 * notifyHideAnimEnd actually removes the window.
 */
package com.iflytek.readassistant.dependency.dialog.abs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.VolumeRaiseHelper;
import com.iflytek.readassistant.dependency.base.ui.view.RangeLinearLayout;
import com.iflytek.readassistant.dependency.base.ui.view.RoundRadiusLayout;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.log.Logging;

/**
 * 对话框基类 业务在 {@link #bindContentView(Context)} 返回具体的View
 * 重写{@link #runShowAnim(View)} 和 {@link #runHideAnim(View)}实现动画
 *
 */
public abstract class AbsCommonDialog extends Dialog{
	protected View mContentView;
	/**
	 * Set by the first dismiss(); once true, show() and later dismiss() calls do nothing, so an
	 * instance cannot be shown again.
	 */
	private boolean mDismissed;
	private VolumeRaiseHelper mVolumeRaiseHelper;
	public Context mContext;

	public AbsCommonDialog (Context context, int themeResId){
		super(context, themeResId);
		mContext = context;
		beforeContentViewBind(context);
		// Called from this constructor, so subclass field initializers have not run yet; a null
		// result leaves mContentView null and no content view is set.
		View bodyView = bindContentView(context);
		if (bodyView != null){
			RangeLinearLayout contentView = new RangeLinearLayout(context);
			contentView.setOrientation(LinearLayout.HORIZONTAL);

			RoundRadiusLayout radiusLayout = new RoundRadiusLayout(context);
			radiusLayout.setRadius(getRadius());
			radiusLayout.setTopLeftRadius(getTopLeftRadius());
			radiusLayout.setTopRightRadius(getTopRightRadius());
			radiusLayout.setBottomLeftRadius(getBottomLeftRadius());
			radiusLayout.setBottomRightRadius(getBottomRightRadius());

			radiusLayout.addView(bodyView);

			contentView.addView(radiusLayout);
			contentView.setGravity(Gravity.CENTER_HORIZONTAL);

			setContentView(contentView);
			mContentView = contentView;
		}
		// Key presses reach this helper first in onKeyDown; keys it consumes never reach the
		// default Dialog handling.
		mVolumeRaiseHelper = new VolumeRaiseHelper(context);
	}

	protected void beforeContentViewBind(Context context){
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "beforeContentViewBind()");
		}
	}

	protected abstract View bindContentView(Context context);

	protected void runShowAnim(View contentView){
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "runShowAnim()");
		}
	}

	protected void doInit(){
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "doInit()");
		}
	}

	protected void runHideAnim(View contentView) {
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "runHideAnim()");
		}
		// The default has no animation and removes the window at once; an override must call
		// notifyHideAnimEnd itself or the dialog stays on screen after dismiss().
		notifyHideAnimEnd();
	}

	@Override
	public void show() {
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "show()");
		}
		if (isShowing() || mDismissed) {
			if (Logging.isDebugLogging()){
				Logging.d(getTag(), "isShowing or dismissed, ignore");
			}
			return;
		}
		// Only an Activity that is not finishing may host the window; any other Context makes
		// show() return silently.
		if (!(mContext instanceof Activity) || ((Activity)mContext).isFinishing()){
			if (Logging.isDebugLogging()){
				Logging.d(getTag(), "context is not valid, ignore");
			}
			return;
		}
		doInit();
		int gravity = getGravity();
		// Zero keeps the theme's gravity.
		if (gravity != 0){
			Window window = getWindow();
			WindowManager.LayoutParams layoutParams = window.getAttributes();
			layoutParams.gravity = gravity;
		}

		if (mContentView != null){
			runShowAnim(mContentView);
		}

		DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
		int widthPixels = outMetrics.widthPixels;
		// Full width is applied to the window itself; otherwise only the content view is capped,
		// and only when it is the RangeLinearLayout built in the constructor.
		if (isMatchScreenWidth()){
			WindowManager.LayoutParams params = getWindow().getAttributes();
			params.width = widthPixels;
		} else {
			if (mContentView instanceof RangeLinearLayout){
				// For example, a 1080-pixel-wide screen with the default ratio 0.9 gives 972
				// pixels, truncated toward zero.
				int recmdWidth = (int)(widthPixels * widthRatio());
				((RangeLinearLayout) mContentView).setMaxWidth(recmdWidth);
				mContentView.setLayoutParams(new FrameLayout.LayoutParams(recmdWidth, FrameLayout.LayoutParams.WRAP_CONTENT));
			}
		}
		SkinManager.getInstance().applySkin(mContentView, true);

		super.show();
	}

	protected float widthRatio(){
		return 0.9f;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (mVolumeRaiseHelper.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void dismiss() {
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "dismiss()");
		}
		if (!mDismissed){
			if (Logging.isDebugLogging()){
				Logging.d(getTag(), "dialog is not dismissed");
			}
			mDismissed = true;
			if (mContentView != null){
				if (Logging.isDebugLogging()){
					Logging.d(getTag(), "contentView is not null, run hide anim");
				}
				// The window stays attached until runHideAnim leads to notifyHideAnimEnd.
				runHideAnim(mContentView);
			} else {
				if (Logging.isDebugLogging()){
					Logging.d(getTag(), "contentView is null, super dismiss");
				}
				// Without content there is nothing to animate, so the window is removed directly;
				// exceptions from the platform dismiss are logged and dropped.
				try {
					super.dismiss();
				} catch (Exception e){
					if (Logging.isDebugLogging()){
						Logging.d(getTag(), "dismiss() e = " + e);
					}
				}
			}
		} else {
			if (Logging.isDebugLogging()){
				Logging.d(getTag(), "dialog is dismissed, ignore");
			}
		}
	}

	/**
	 * 返回dialog的tag名
	 * @return
	 */
	public abstract String getTag();

	/**
	 * 获取dialog圆角
	 * @return
	 */
	protected int getRadius(){
		return 0;
	}
	protected int getTopLeftRadius(){
		return 0;
	}
	protected int getTopRightRadius(){
		return 0;
	}
	protected int getBottomLeftRadius(){
		return 0;
	}
	protected int getBottomRightRadius(){
		return 0;
	}
	protected boolean isMatchScreenWidth(){
		return false;
	}

	/**
	 * 隐藏动画结束后将dialog从window移除
	 */
	protected void notifyHideAnimEnd() {
		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "notifyHideAnimEnd()");
		}
		try {
			// Calls Dialog.dismiss directly, bypassing this class's dismiss() and its mDismissed
			// check.
			super.dismiss();
		} catch (Exception e){
			if (Logging.isDebugLogging()){
				Logging.d(getTag(), "notifyHideAnimEnd() e = " + e);
			}
		}

		if (Logging.isDebugLogging()){
			Logging.d(getTag(), "dialog dismiss from window");
		}
	}
	/**
	 * A non-zero value replaces the window gravity in show(), for example Gravity.BOTTOM.
	 */
	protected int getGravity(){
		return 0;
	}
}
