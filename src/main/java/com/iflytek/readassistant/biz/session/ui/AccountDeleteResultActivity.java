/*
 * Result screen for account deletion that starts logging the current user out as soon as it is
 * created, spinning a loading image meanwhile. startLogout sets loggingOut and then hands the
 * stored user info and a LogoutCallback bound to this activity to AccountPlatform.logout.
 * postLogoutCleanup is the route back to the UI thread: it posts a LogoutCleanupRunnable to the
 * main handler. While loggingOut is true, both handleBack and a back-key release are consumed, so
 * the user cannot leave mid-logout.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.iflytek.drip.passport.sdk.AccountPlatform;
import com.iflytek.drip.passport.sdk.model.UserInfo;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionProvider;
import com.iflytek.ys.core.bitmap.DisplayUtils;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.thread.TaskRunner;

public class AccountDeleteResultActivity extends BaseActivity {
	
	private static final String TAG = "AccountDeleteResultActivity";

	// UI相关
    private PageTitleView titleView;
	private ImageView loadingImage;
	/**
	 * Set only in startLogout within this class; package-private, so other classes in the package
	 * can change it.
	 */
	boolean loggingOut;
	private Animation rotateAnimation;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		initViews(this);
		startLogout();
	}

	private void initViews(Context context) {
		setContentView(R.layout.ra_activity_account_delete_result);

		titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
		//设置标题字体大小和左侧边距
		titleView.setMiddleSize(17.0F)
				.setLeftPadding(DisplayUtils.dpToPx(context, 15.0),
						DisplayUtils.dpToPx(context, 15.0))
				//设置标题内容
				.setMiddleText("注销结果");
		
		loadingImage = (ImageView) findViewById(R.id.iv_small_loading_pic);

		rotateAnimation = createRotateAnimation();
		loadingImage.startAnimation(rotateAnimation);
	}
	
	/**
	 * One full turn about the image centre (0.5 of its own width and height) every 800 ms,
	 * repeated without end; the linear interpolator keeps the speed constant.
	 */
	private Animation createRotateAnimation(){
		RotateAnimation rotate = new RotateAnimation(
                0.0F, 360.0F,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(800L);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        return rotate;
	}
	
	private void startLogout(){
		UserInfo userInfo = UserSessionProvider.getUserSession().getOriginalUserInfo();
		SdkLog.info(TAG, "logout userInfo=" + userInfo);
		// Set before the logout call so the back guards below are active for the whole logout
		// request.
		loggingOut = true;
		AccountPlatform.logout(userInfo, new LogoutCallback(this));
	}

	/**
	 * Callable from any thread, since the cleanup itself always runs on the main thread.
	 */
	final void postLogoutCleanup() {
		// 切换到主线程执行
		TaskRunner.getMainHandler().post(new LogoutCleanupRunnable(this));
	}

	@Override
    protected boolean handleBack() {
        if (loggingOut) {
            return true;
        }
        return super.handleBack();
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && loggingOut) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
    
    @Override
	protected boolean isSwipeBackEnabled() {
		return true;
	}
    
    @Override
	protected boolean isOverlayEnabled() {
		return false;
	}
}
