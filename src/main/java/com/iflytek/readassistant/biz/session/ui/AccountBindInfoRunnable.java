/*
 * Applies an account-binding query result to the account screen on the UI thread. On success it
 * reveals the root view and fills one row per entry in the response's JSON array; on failure it
 * shows an error and hides the root view. It reads and writes views and flags on the activity held
 * by its AccountBindCallback.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.iflytek.account.model.Response;
import com.iflytek.readassistant.R;

class AccountBindInfoRunnable implements Runnable {
	final AccountBindCallback owner;
	final Response result;

	AccountBindInfoRunnable(AccountBindCallback callback, Response response) {
		owner = callback;
		result = response;
	}

	@Override
	public void run() {
		// Loading is cleared before the branch, so it goes away on both success and failure.
		owner.activity.showLoading(false);
		if (owner.isSuccessCode(result)) {
			// 查询成功，显示账号列表，分别设置手机号和3个第三方号的信息
			try {
				owner.activity.rootView.setVisibility(View.VISIBLE);
				JSONArray jsonArray = new JSONArray(result.getData());
				for (int i = 0; i < jsonArray.length(); i++) {
					JSONObject jsonObject = jsonArray.optJSONObject(i);
					// Entries whose type matches no case, including a missing type for which
					// optString gives an empty string, are skipped. For qq, wx and wb the nickname
					// fills the row, a flag is set on the activity, and the row's bind label
					// switches to the unbind text.
					switch (jsonObject.optString("type")) {
						case "qq":
							owner.activity.isBinding = true;
							owner.activity.qqText.setText(jsonObject.optString("nickname"));
							owner.activity.setAccountText(owner.activity.bindQqText, "解绑", R.color.ra_color_content);
							break;
						case "wx":
							owner.activity.isLoading = true;
							owner.activity.wxText.setText(jsonObject.optString("nickname"));
							owner.activity.setAccountText(owner.activity.bindWxText, "解绑", R.color.ra_color_content);
							break;
						case "wb":
							owner.activity.isUnbinding = true;
							owner.activity.wbText.setText(jsonObject.optString("nickname"));
							owner.activity.setAccountText(owner.activity.bindWbText, "解绑", R.color.ra_color_content);
							break;
						case "phone":
							owner.activity.phoneText.setText(jsonObject.optString("thirdid"));
							break;
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {
			// 提示用户，账号信息查询失败
			owner.activity.showError2("账号信息查询失败");
			owner.activity.rootView.setVisibility(View.GONE);
		}
	}
}
