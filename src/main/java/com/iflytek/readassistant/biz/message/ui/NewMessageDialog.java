/*
 * Dialog announcing one new message. setMessage must be called before doInit runs, because doInit
 * reads the message to fill the title and content and to choose the buttons. doInit also uses the
 * text views stored by createBodyView and the footer stored by createFooter. With a message, the
 * positive button opens it through ViewDetailClickListener and the negative button becomes
 * CloseClickListener. Without a message, only the plain dismiss listener is set.
 */
package com.iflytek.readassistant.biz.message.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.dependency.dialog.base.ButtonDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogFooter;
import com.iflytek.readassistant.dependency.dialog.base.FooterClickCallback;
import com.iflytek.readassistant.dependency.click.TransparentFooter;
import com.iflytek.readassistant.dependency.click.TransparentFooterV2;
import com.iflytek.readassistant.route.banner.model.BannerInfo;

/**
 * @category 新消息通知对话框
 */
public class NewMessageDialog extends ButtonDialog {
	
	private static final String TAG = "NewMessageDialog";
	
	/**
	 * Package-visible so ViewDetailClickListener can read the message when the user chooses to
	 * open it.
	 */
	BannerInfo message;
	
	/**
	 * 标题view
	 */
	private TextView titleView;
	
	/**
	 * 内容view
	 */
	private TextView contentTextView;
	
	private TransparentFooter dialogView;
	
	public NewMessageDialog(Context context) {
		super(context);
		// Touching outside the dialog does not close it.
		setCanceledOnTouchOutside(false);
	}
	
	public void setMessage(BannerInfo info) {
		message = info;
	}
	
	@Override
	protected View createHeaderView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_new_message_header, null);
	}
	
	@Override
	protected View createBodyView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_new_message_body, null);
		titleView = (TextView) contentView.findViewById(R.id.dialog_title);
		contentTextView = (TextView) contentView.findViewById(R.id.dialog_content);
		return contentView;
	}
	
	
	@Override
	protected DialogFooter createFooter(Context context, FooterClickCallback callbak) {
		dialogView = new TransparentFooterV2(context, callbak);
		dialogView.setPositiveBackground(R.drawable.ra_btn_bg_new_message_go);
		return dialogView;
	}
	
	@Override
	protected void doInit() {
		super.doInit();
		// The plain dismiss listener is set first, so the negative button still closes the dialog
		// when no message was given. When a message is present, it is replaced below by
		// CloseClickListener, which also records statistics.
		setNegativeButton("", new DismissClickListener(this));
		if (message == null) {
			dialogView.setButtonsClickable(false, false, true);
			return;
		}
		
		titleView.setText(message.getName());
		contentTextView.setText(message.getDesc());
		dialogView.setButtonsClickable(true, false, true);
		setPositiveButton("前往查看", new ViewDetailClickListener(this));
		setNegativeButton("", new CloseClickListener(this));
	}
	
	@Override
	public String getLogTag() {
		return TAG;
	}
}
