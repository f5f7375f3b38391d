/*
 * Shows a titleless dialog that explains which permission group is about to be requested, based on
 * a PermissionsType. init builds an HTML hint from the type's lead-in text and shows the
 * explanation row for that group, or both the phone-state and storage rows for UNKNOWN. The OK and
 * close buttons each dismiss the dialog and then call the matching listener method, so setListener
 * must come first. A back-press cancel only dismisses.
 */
package com.iflytek.readassistant.dependency.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.R;

/**
 * 应用权限说明对话框
 */
public class PrivacyPermissionsDialog extends Dialog implements DialogInterface.OnCancelListener,
		View.OnClickListener {
	protected TextView mOkBtn;
	protected OnAskDlgListener mDlgListener;
	protected Context mContext;
	private View mIvClose;

	public PrivacyPermissionsDialog(Context context, PermissionsType type) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(0));
		mContext = context;
		init(type);
	}

	public void setListener(OnAskDlgListener listener) {
		mDlgListener = listener;
	}

	private void init(PermissionsType type) {
		// Touching outside does not close the dialog, so it ends only through its buttons or a
		// back-press cancel.
		setCanceledOnTouchOutside(false);
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.ra_privacy_dialog, null);
		TextView hintTx = contentView.findViewById(R.id.tv_hint);
		// The conditional covers the whole concatenation. A null type gives an empty hint;
		// otherwise the lead-in is followed by the request sentence and a bold, enlarged
		// instruction line, all parsed as HTML.
		hintTx.setText(Html.fromHtml(type==null?"":type.getValue()+"我们需要向您申请以下权限，"+"<font color=\\\"#000000\\\"><b><big>您可在系统提示中自主选择允许/拒绝获取权限：</big></b></font>"));
		mOkBtn = contentView.findViewById(R.id.dlg_ok);
		mIvClose=  contentView.findViewById(R.id.iv_close);
		mOkBtn.setOnClickListener(this);
		mIvClose.setOnClickListener(this);

		View mReadPhoneStateLayout = contentView.findViewById(R.id.read_phone_state_layout);
		View mSdLayout = contentView.findViewById(R.id.sd_layout);
		View mLocationLayout = contentView.findViewById(R.id.location_layout);
		View mCameraLayout = contentView.findViewById(R.id.camera_layout);
		View mAudioLayout =  contentView.findViewById(R.id.audio_layout);

		// With a null type no branch runs, and every row keeps the visibility set in the layout.
		// Each case sets all five rows itself, so the result for a given type does not depend on
		// the layout's defaults.
		if (type != null) switch (type){
			case PHONE_STATE:
				mReadPhoneStateLayout.setVisibility(View.VISIBLE);
				mSdLayout.setVisibility(View.GONE);
				mLocationLayout.setVisibility(View.GONE);
				mCameraLayout.setVisibility(View.GONE);
				mAudioLayout.setVisibility(View.GONE);
				break;
			case STORAGE:
				mReadPhoneStateLayout.setVisibility(View.GONE);
				mSdLayout.setVisibility(View.VISIBLE);
				mLocationLayout.setVisibility(View.GONE);
				mCameraLayout.setVisibility(View.GONE);
				mAudioLayout.setVisibility(View.GONE);
				break;
			case LOCATION:
				mReadPhoneStateLayout.setVisibility(View.GONE);
				mSdLayout.setVisibility(View.GONE);
				mLocationLayout.setVisibility(View.VISIBLE);
				mCameraLayout.setVisibility(View.GONE);
				mAudioLayout.setVisibility(View.GONE);
				break;
			case CAMERA:
				mReadPhoneStateLayout.setVisibility(View.GONE);
				mSdLayout.setVisibility(View.GONE);
				mLocationLayout.setVisibility(View.GONE);
				mCameraLayout.setVisibility(View.VISIBLE);
				mAudioLayout.setVisibility(View.GONE);
				break;
			case AUDIO:
				mReadPhoneStateLayout.setVisibility(View.GONE);
				mSdLayout.setVisibility(View.GONE);
				mLocationLayout.setVisibility(View.GONE);
				mCameraLayout.setVisibility(View.GONE);
				mAudioLayout.setVisibility(View.VISIBLE);
				break;
			case UNKNOWN:
				mReadPhoneStateLayout.setVisibility(View.VISIBLE);
				mSdLayout.setVisibility(View.VISIBLE);
				mLocationLayout.setVisibility(View.GONE);
				mCameraLayout.setVisibility(View.GONE);
				mAudioLayout.setVisibility(View.GONE);
				break;
		}

		setContentView(contentView);
		setOnCancelListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v == mOkBtn) {
			dismiss();
			mDlgListener.onClickOk();
		}else if(v==mIvClose){
			dismiss();
			mDlgListener.onClickClose();
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		dialog.dismiss();
	}

	public interface OnAskDlgListener {
		void onClickOk();

		void onClickClose();
	}
}
