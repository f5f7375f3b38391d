/*
 * Shares the app itself rather than any content. After the base setup it sets a recommend-friend
 * title. Each platform pick builds channel-specific text, decodes the share logo and passes the
 * text, a fixed link and the logo to ShareModel.shareWebPage. The result is then reported with no
 * share id or URL. Unlike the other presenters, it requires neither login nor a bound phone.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.share.data.ShareData;
import com.iflytek.readassistant.biz.share.model.ShareModel;
import com.iflytek.readassistant.biz.share.text.ShareText;
import com.iflytek.readassistant.route.share.ShareListener;
import com.iflytek.ys.common.share.content.ShareChannel;
import com.iflytek.ys.common.share.content.ShareChannelType;

import java.util.List;

/**
 * 分享应用。
 */
public class AppSharePresenter extends ShareBasePresenter {
    private static final String TAG = "AppSharePresenter";

    @Override
    public void initialize(Context context, ShareData data, List<ShareChannel> shareList, ShareListener actionListener){
        super.initialize(context, data, shareList, actionListener);
        // super.initialize must run first, because it stores the context, data and listener that
        // setTitle and later shares may rely on.
        setTitle(ShareText.SHARE_TEXT_RECOMMEND_FRIEND);
    }

    @Override
    public void shareToPlatform(ShareChannel shareItem) {
        shareToChannel(shareItem);
        // This runs even when shareToChannel returned early for a null item, so a report with null
        // id and URL is still made.
        reportShareResult(shareItem, null, null);
    }

    /**
     * Builds the share text for the chosen channel and shares synchronously; a null channel does
     * nothing.
     */
    private void shareToChannel(ShareChannel shareItem) {
        if(null == shareItem) {
            return ;
        }
        // Text choice: Weibo gets download text plus link. Other system channels get the default
        // text in 【】, then the link, then the from-text. The QQ JumpActivity component falls back
        // to download text plus link.
        String defaultText = ShareText.SHARE_TEXT_ANY_ARTICLE;
        ShareChannelType type = shareItem.getChannelType();
        if (ShareChannelType.WB == type) {
            defaultText = ShareText.SHARE_TEXT_DOWNLOAD + "http://www.shareapp.example";
        } else if(shareItem.isSystem()) {
            defaultText = "【" + defaultText + "】" + "http://www.shareapp.example" + " " + ShareText.SHARE_FROM_TEXT;
            if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(shareItem.getComponentKey())) {
                defaultText = ShareText.SHARE_TEXT_DOWNLOAD + "http://www.shareapp.example";
            }
        }
        // The bitmap is recycled as soon as shareWebPage returns.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ra_ic_app_logo_for_share);
        ((ShareModel)model).shareWebPage(context, shareItem, defaultText,
                "http://www.shareapp.example", " ", bitmap);
        bitmap.recycle();
    }


    @Override
    protected boolean requiresLogin() {
        return false;
    }

    @Override
    protected boolean requiresPhoneBound() {
        return false;
    }

    @Override
    protected String getTag() {
        return TAG;
    }
}
