/*
 * Click listener that opens a chat through an ACTION_VIEW intent on a mqqwpa URI, and shows a
 * toast when that intent cannot be started.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.iflytek.ys.core.bitmap.ToastUtils;

class QqChatClickListener implements View.OnClickListener {

    final CustomServiceSettingView settingView;
    final Context context;

    QqChatClickListener(CustomServiceSettingView settingView, Context context) {
        super();
        this.settingView = settingView;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
	// Any exception, such as no installed app handling the scheme, is caught and turned into the
	// toast instead of propagating.
	try {
		settingView.getContext().startActivity(
				new Intent(Intent.ACTION_VIEW, Uri
						.parse("mqqwpa://im/chat?chat_type=wpa&uin=123456789"))); // Intent的第二个参数用于指定通讯组件QQ的聊天位置和QQ号
	} catch (Exception e) {
		// 未安装手Q或安装的版本不支持
		ToastUtils.showToast(context,
				"您的QQ版本暂不支持快速发起会话");
	}
    }

}
