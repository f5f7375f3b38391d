/*
 * Account-deletion entry screen: onCreate lays out the views, sets the title and then joins the
 * USER event bus, which it leaves in onDestroy. Taps on the agreement, choose-right, start and
 * contract views all go to a single AccountDeleteClickListener given this activity. The checkbox
 * gets no listener here and is package-private, so classes in this package can read its state. A
 * user state change with action 1 closes the screen.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.common.PageTitleView;
import com.iflytek.readassistant.biz.session.user.UserSessionApi.UserStateChangeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.core.bitmap.DisplayUtils;

/**注销帐号页面
 */
public class AccountDeleteActivity extends BaseActivity {

	private static final String TAG = "AccountDeleteActivity";

	// UI相关
    private PageTitleView titleView;
	CheckBox chooseCheck;
	private View chooseRightView;
	private View agreementView;
	private View startView;
	private View contractView;

	/**
	 * Created during construction, before any view exists; initViews attaches it to the four
	 * clickable views.
	 */
	private View.OnClickListener clickListener = new AccountDeleteClickListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews(this);
		EventBusManager.register(this, EventBusType.USER);
	}
	
	private void initViews(Context context) {
		setContentView(R.layout.ra_activity_account_delete);

		titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
		//设置标题字体大小和左侧边距
		titleView.setMiddleSize(17.0F)
				.setLeftPadding(DisplayUtils.dpToPx(context, 15.0),
						DisplayUtils.dpToPx(context, 15.0))
				//设置标题内容
				.setMiddleText("注销账号");
		
		chooseCheck = (CheckBox) findViewById(R.id.cb_account_delete_choose);
		chooseRightView = findViewById(R.id.tv_account_delete_choose_right);
		agreementView = findViewById(R.id.tv_account_delete_agreement);
		startView = findViewById(R.id.tv_account_delete_start);
		contractView = findViewById(R.id.tv_account_delete_contract);

		agreementView.setOnClickListener(clickListener);
		chooseRightView.setOnClickListener(clickListener);
		startView.setOnClickListener(clickListener);
		contractView.setOnClickListener(clickListener);
		
	}
	
    public void onEventMainThread(UserStateChangeEvent event) {
        // Any other action leaves the screen open.
        if (event.getAction() == 1) {
            finish();
        }
    }
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusManager.unregister(this, EventBusType.USER);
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
