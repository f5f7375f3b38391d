/*
 * Callback activity whose behaviour is all inherited from WXEntryBaseActivity.
 */
package com.iflytek.readassistant.wxapi;

import com.iflytek.account.thirdlogin.sns.activity.WXEntryBaseActivity;

public class WXEntryActivity extends  WXEntryBaseActivity{
}
