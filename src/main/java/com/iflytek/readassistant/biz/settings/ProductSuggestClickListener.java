/*
 * Handles clicks on the product-suggestion screen by branching on the clicked view's id. The
 * commit button checks the network, the feedback text and the contact text in that order, stops at
 * the first failure with a message, then sends both texts to the resource client and hides the
 * keyboard. The other three ids launch QQ, mail or Weibo intents built from values on the activity
 * or from SuggestContactInfo, and show an error when launching throws. The activity's fields are
 * read at click time, so they must be set before any click.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.resource.ResourceServiceProvider;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.device.EnvironmentInfo;

/**
 * @Description: 产品建议 点击事件监听
 */
class ProductSuggestClickListener implements View.OnClickListener {

    // 产品建议界面
    final ProductSuggestActivity activity;

    /**
     * The activity is kept for the listener's whole life, and its edit fields and contact values
     * are read from it on each click.
     */
    ProductSuggestClickListener(ProductSuggestActivity mActivity) {
        this.activity = mActivity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.news_suggest_btn_commit: {
                // 提交产品建议
                if (!EnvironmentInfo.isNetworkAvailable()) {
                    this.activity.showError2("网络未连接");
                    return;
                }

                // An empty string fails StringUtils2.isEmpty, so a blank feedback box stops here
                // before the contact is checked.
                String suggest = this.activity.suggestEdit.getText().toString();
                if (StringUtils2.isEmpty(suggest)) {
                    this.activity.showError2("请输入反馈内容");
                    return;
                }

                String contact = this.activity.contactEdit.getText().toString();
                if (StringUtils2.isEmpty(contact)) {
                    this.activity.showError2("请输入联系方式");
                    return;
                }

                // 提交产品建议
                ResourceServiceProvider.getResourceClient(this.activity.getApplicationContext()).sendFeedback(suggest, contact);
                this.activity.showError2("正在提交，请稍后");

                // 将软键盘隐藏
                InputMethodManager imm = (InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // Any view attached to the window supplies the token. contactEdit is used here.
                imm.hideSoftInputFromWindow(this.activity.contactEdit.getWindowToken(), 0);
            }
            break;

            case R.id.ra_suggest_qq_group_number: {
                // 联系我们 qq群
                try {
                    // The group number is appended to the URI as it is. If no installed app
                    // handles the scheme, startActivity throws ActivityNotFoundException, and the
                    // catch below reports it.
                    String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + this.activity.qqGroupNumber;
                    this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (Exception e) {
                    this.activity.showError2("您的QQ版本暂不支持快速发起会话");
                }
            }
            break;

            case R.id.ra_suggest_email_address: {
                // 联系我们 邮件
                try {
                    // ACTION_SENDTO with a mailto URI limits the choice to apps that handle email.
                    Uri uri = Uri.parse("mailto:" + this.activity.emailAddress);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    this.activity.startActivity(it);
                } catch (Exception e) {
                    this.activity.showError2("打开邮箱失败");
                }
            }
            break;

            case R.id.ra_suggest_wb_address: {
                // 联系我们 微博
                try {
                    Intent intent = new Intent();
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    // Unlike the QQ and mail cases, the id comes from a fixed constant and not
                    // from the activity.
                    intent.setData(Uri.parse("sinaweibo://userinfo?uid=" + SuggestContactInfo.WEIBO_UID));
                    this.activity.startActivity(intent);
                } catch (Exception e) {
                    this.activity.showError2("打开微博失败");
                }
            }
            break;

            // Clicks on any other view are ignored.
            default:
                break;
        }

    }
}
