/*
 * Holds the join page contact details and invitation image URL in static fields. init first fills
 * them from string resources, then overrides them from the global config entry
 * subscribe_join_contact when that entry parses as JSON. The getters just return the fields, so
 * they reflect the latest init call.
 */
package com.iflytek.readassistant.biz.subscribe.ui.join;

import android.content.Context;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.ys.core.log.SdkLog;

import org.json.JSONObject;

/**
 * 自媒体入驻
 */
public class SubscribeJoinContactHelper {
	public static final  String LOG_TAG = "SubscribeJoinContactHelper";

	/**
	 * Static state shared by both join pages; each init call overwrites all four fields.
	 */
	public static String webContact; //客服网址
	public static String phoneContact; //客服电话
	public static String mailContact; //客服邮箱
	public static String picUrl;

	private static final String KEY_WEB = "web";
	private static final String KEY_PHONE = "phone";
	private static final String KEY_MAIL = "mail";
	private static final String KEY_PIC_URL = "pic_url";

	/**
	 * 设置客服联系方式
	 */
	public static void init(Context context) {
		webContact = context.getString(R.string.subscribe_join_web);
		phoneContact = context.getString(R.string.subscribe_join_phone);
		mailContact = context.getString(R.string.subscribe_join_mail);
		picUrl = context.getString(R.string.subscribe_join_pic);

		// If the entry is absent or is not valid JSON, parsing throws and the catch leaves the
		// resource values in place.
		String jsonStr = GlobalConfigHelper.getInstance().getConfig("subscribe_join_contact", null);
		SdkLog.debug(LOG_TAG,"init() jsonStr = "  +jsonStr);
		try {
			JSONObject jsonObject = new JSONObject(jsonStr);
			// optString yields an empty string for a missing key. A parsed object without, say,
			// mail therefore replaces the resource mail address with "".
			webContact = jsonObject.optString(KEY_WEB);
			phoneContact = jsonObject.optString(KEY_PHONE);
			mailContact = jsonObject.optString(KEY_MAIL);
			picUrl = jsonObject.optString(KEY_PIC_URL);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static String getWebContact() {
		return webContact;
	}

	public static String getPhoneContact() {
		return phoneContact;
	}

	public static String getMailContact() {
		return mailContact;
	}

	public static String getPicUrl() {
		return picUrl;
	}
}
