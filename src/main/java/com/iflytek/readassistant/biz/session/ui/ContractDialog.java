/*
 * Full-width contact dialog anchored to the bottom of the screen; it slides in with a bottom
 * animation and closes on a tap outside it. The overridden hooks supply the body layout, a
 * ThinFooter, bottom gravity and rounded top corners. The QQ and WeChat rows in the body are wired
 * to listeners that reach back to this dialog's context.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.ThinFooter;
import com.iflytek.ys.core.bitmap.DisplayUtils;

public class ContractDialog extends ButtonDialog {

	private static final String TAG = "ax";
	/**
	 * Kept so the click listeners can start activities, use the clipboard and show toasts.
	 */
	Context context;

	public ContractDialog(Context context) {
		super(context);
		this.context = context;
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		//设置点击窗体外消失
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected View createBodyView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_contract_body, null);
	}

	@Override
	protected DialogFooter createFooter(Context context, FooterClickCallback footerClickCallback) {
		return new ThinFooter(context, footerClickCallback);
	}

	@Override
	protected void onBodyAdded(View body) {
		// The base setup runs first; then the two contact rows are found by id in the inflated
		// body.
		super.onBodyAdded(body);
		body.findViewById(R.id.tv_contract_qq).setOnClickListener(new QqContactClickListener(this));
		body.findViewById(R.id.tv_contract_weixin).setOnClickListener(new WeixinContactClickListener(this));
	}

	@Override
	public String getLogTag() {
		return TAG;
	}

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;//底部显示
	}

	/**
	 * Only the top-left and top-right corners are overridden, both 5 dp converted to pixels.
	 */
	@Override
	protected int getTopLeftRadius() {
		return DisplayUtils.dpToPxStatic(5.0);
	}

	@Override
	protected int getTopRightRadius() {
		return DisplayUtils.dpToPxStatic(5.0);
	}
}
