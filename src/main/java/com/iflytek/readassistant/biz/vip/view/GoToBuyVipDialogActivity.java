/*
 * Dialog-style activity shown when paid content needs membership: its message depends on the
 * recent speaker's vip value, OK opens VipCenterActivity and Cancel just closes. Both buttons
 * finish the activity, so it does not stay on the back stack after a choice.
 */
package com.iflytek.readassistant.biz.vip.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.common.BaseActivity;
import com.iflytek.readassistant.biz.vip.VipCenterActivity;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 *  播放付费内容，用户未开通VIP的弹出确认对话框
 *
 */
public class GoToBuyVipDialogActivity extends BaseActivity implements View.OnClickListener {

    TextView contentText;
    
    TextView okButton;

    TextView cancelButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_go_to_buy_vip_dialog);
        contentText = (TextView) findViewById(R.id.content);
        SpeakerInfo recentSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
        recentSpeaker.getVip();
        // Only the exact vip value "2" picks the super-member wording; null or any other value
        // falls back to the regular member text.
        if (recentSpeaker.getVip() != null) {
        	if (recentSpeaker.getVip().equals("2")) {
        		contentText.setText("试听结束，请开通超级会员继续使用。");
        	} else {
        		contentText.setText("试听结束，请开通会员继续使用。");
        	}
        } else {
    		contentText.setText("试听结束，请开通会员继续使用。");
    	}
        okButton = (TextView) findViewById(R.id.dlg_ok);
        okButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.dlg_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dlg_cancel:
                finish();
                break;
            case R.id.dlg_ok:
                Intent intent = new Intent(this, VipCenterActivity.class);
                startActivity(intent);
                // Because this finishes after starting the VIP center, Back from there does not
                // return to this dialog.
                finish();
                break;
        }
    }

	/**
	 * These three hooks answer false to BaseActivity's overlay, skin and swipe-back checks for
	 * this dialog.
	 */
	@Override
	protected boolean isOverlayEnabled() {
		return false;
	}

	@Override
	public boolean isSkinEnabled() {
		return false;
	}

	@Override
	protected boolean isSwipeBackEnabled() {
		return false;
	}
}
