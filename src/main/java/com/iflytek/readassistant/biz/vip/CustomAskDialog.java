/*
 * A title-less dialog on a transparent window that asks a yes/no question using the ra_ask_dlg
 * layout. The constructor stores the flags before calling init, because init reads
 * isShowCancelButton to hide or show the cancel button and its divider. Both buttons route to
 * onClick. It dismisses the dialog, opens VipCenterActivity with the category as "type.key" when
 * isGoToVip is set on confirm, and then notifies the optional listener. Back presses and outside
 * touches reach the listener's onClickCancel through onCancel.
 */
package com.iflytek.readassistant.biz.vip;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.R;

public class CustomAskDialog extends Dialog implements DialogInterface.OnCancelListener,
		android.view.View.OnClickListener {
	protected OnAskDlgListener mDlgListener;
	protected TextView mOkBtn;
	protected TextView mCancelBtn;
	private TextView mContent;

    private boolean isGoToVip;
	private boolean isShowCancelButton;
	private View mCenterLine;
	protected Context mContext;
	private String mVipPage = "VIP";
	public CustomAskDialog(Context context, String title, String okBtn,
                           String cancelBtn, boolean isShowCancelButton,boolean isGoToVip,String category) {
		super(context);
		// Window features must be requested before content is added, which is why this runs before
		// init calls setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mContext = context;
        this.isGoToVip = isGoToVip;
		this.isShowCancelButton = isShowCancelButton;
		// Overwrites the "VIP" default, so the extra sent on confirm is always the constructor's
		// category argument.
		this.mVipPage = category;
		init(title, okBtn, cancelBtn);
	}

	/**
	 * Runs when the dialog is cancelled by back press or an outside touch. The buttons call
	 * dismiss(), which does not fire this, so the cancel button notifies the listener only once.
	 */
	public void onCancel(DialogInterface dialog) {
		if (null != mDlgListener) {
			mDlgListener.onClickCancel();
		}
	}

	/**
	 * The listener is optional; with none set, clicks still close the dialog and can still open
	 * the VIP page.
	 */
	public void setListener(OnAskDlgListener dlgListener) {
		mDlgListener = dlgListener;
	}

	private void init(CharSequence title, String okBtn, String cancleBtn) {
		setCanceledOnTouchOutside(true);
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.ra_ask_dlg, null);
		mCenterLine= view.findViewById(R.id.ver_sep_line);
		mContent = (TextView) view.findViewById(R.id.content);
		mContent.setText(title);

		mOkBtn = (TextView) view.findViewById(R.id.dlg_ok);
		mOkBtn.setText(okBtn);
		mOkBtn.setOnClickListener(this);

		mCancelBtn = (TextView) view.findViewById(R.id.dlg_cancel);
		mCancelBtn.setText(cancleBtn);
		mCancelBtn.setOnClickListener(this);
		
		if(!isShowCancelButton){
			mCancelBtn.setVisibility(View.GONE);
			mCenterLine.setVisibility(View.GONE);
		}else{
			mCancelBtn.setVisibility(View.VISIBLE);	
			mCenterLine.setVisibility(View.VISIBLE);
		}

		setContentView(view);
		setOnCancelListener(this);

	}

	/**
	 * The dialog is dismissed first, then any VIP page is started, and only then is the listener
	 * called, so the callback runs with the dialog already closed.
	 */
	public void onClick(View v) {
		if (v == mOkBtn) {
			dismiss();
			if(isGoToVip){
				Intent intent = new Intent(mContext, VipCenterActivity.class);
				intent.putExtra("type.key", mVipPage);
				mContext.startActivity(intent);
			}
			
			if (null != mDlgListener) {
				mDlgListener.onClickOk();
			}
		} else if (v == mCancelBtn) {
			dismiss();
	
			if (null != mDlgListener) {
				mDlgListener.onClickCancel();
			}
		}
	}

	public interface OnAskDlgListener {
		public void onClickOk();

		public void onClickCancel();
	}
}
