/*
 * Entry points for reading user text or links aloud and for saving items to the play list. Input
 * that does not match URL_REGEX is wrapped as local MetaData and saved through DocumentHandler at
 * once. Input that matches is sent to WebAnalysisWrapper, and WebAnalysisCallback saves the parsed
 * article later. getOriginId makes the same split but only reports an origin id, using
 * WebUrlAnalysisCallback for links. Edited or copied items longer than getMaxTextLength are saved
 * truncated through playContent instead of being added to favorites.
 */
package com.iflytek.readassistant.biz.common.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.history.ReadHistoryManager;
import com.iflytek.readassistant.biz.common.TtsPullManager;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisWrapper;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.data.convert.SubscribeUtils;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.biz.home.main.homehelper.copy.DetectedCopyContentManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.vip.manager.VipInfoManager;
import com.iflytek.readassistant.dependency.base.util.IflyHelper;
import com.iflytek.readassistant.dependency.dialog.ActionSheetBuilder;
import com.iflytek.readassistant.route.common.entities.RightInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSource;
import com.iflytek.readassistant.route.common.entities.MetaData;
import com.iflytek.readassistant.route.common.entities.VipInfo;
import com.iflytek.ys.core.util.crypto.FileDigest;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;
import com.iflytek.ys.core.bitmap.ToastUtils;

public class ReadContentHelper {
    public static final String TAG = "ReadContentHelper";
    /**
     * The pattern is an optional http, https or ftp scheme, then a host of at least two
     * dot-separated word labels such as "abc.def", then an optional tail of path and query
     * characters.
     */
    private static final String URL_REGEX = "((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?";
    /**
     * A shared, stateless fallback for no-play saves; WebAnalysisCallback reads it as well.
     */
    static DocumentHandler.SaveCallback DEFAULT_FAVORITE_CALLBACK = new DefaultFavoriteCallback();

    /**
     * 本地content朗读
     *
     * @param contentStr 本地文字
     */
    public static void playContentByFlag(String contentStr, String
            flag) {
        int contentType;
        // Only the exact string "1" selects type 1; a null, empty or any other flag gives 0.
        if (!StringUtils2.isEmpty(flag) && String.valueOf(1).equals(flag)) {
            contentType = 1;
        } else {
            contentType = 0;
        }
        playContentByType(contentStr, contentType);
    }

    /**
     * Type 1 reads as user_edit and any other value as copy_read. The content is always favorited
     * and played and never saved without playing, so no save callback is passed on.
     */
    public static void playContentByType(String contentStr, int contentType) {
        ArticleSource source = ArticleSource.copy_read;
        if (contentType == 1) {
            source = ArticleSource.user_edit;
        }
        playContent(contentStr, source, true, true,
                false, false, null);
    }

    public static void playContent(final String contentStr, final ArticleSource source,
                                   final boolean isFavorite,
                                   final boolean needPlay, final boolean noPlay, boolean inUi,
                                   DocumentHandler.SaveCallback listener) {
        // The wait toast shows only for plain playback; favorited playback, such as from
        // playContentByType, shows none.
        if (needPlay && !isFavorite) {
            ToastUtils.showToastSafe(ReadAssistantApp.getAppContext(),
                    "请稍候，朗读时会出现在通知栏", true);
        }
        //剪切板朗读
        if (isFavorite && needPlay && ArticleSource.copy_read == source) {
            // Clipboard reads that are both favorited and played record the content's hash, the
            // same copy state that showCopyReadDialog sets.
            DetectedCopyContentManager.getInstance().setCopyState(contentStr.hashCode());
        }
        if (!StringUtils2.matches(URL_REGEX, contentStr)) {
            SdkLog.info(TAG, "content is not url and play");
            //本地直接播放
            MetaData data = MetaDataUtils.createLocalMetaData(IflyHelper.extractTitle(contentStr),
                    contentStr, 0.0, false);
            // noPlay picks both the mode and the callback. With noPlay true, the item is saved as
            // PlayMode.noPlay and the result goes to listener, or to DEFAULT_FAVORITE_CALLBACK
            // when listener is null. With noPlay false, it plays in the background and listener is
            // dropped.
            DocumentHandler.getInstance().saveArticleDocument(data,
                    noPlay ? PlayMode.noPlay : PlayMode.playBackground, source, needPlay, noPlay,
                    inUi, noPlay ? (listener == null ? DEFAULT_FAVORITE_CALLBACK : listener) :
                            null);
            if (isFavorite) {
                // Favorited content is tagged for TtsPullManager, with a digest of the full text
                // as the content id and the new document's origin id as the session id.
                TtsPullManager.getInstance().setContentId(FileDigest.digest(contentStr));
                TtsPullManager.getInstance().setSessionId(data.getOriginId());
            }
        } else {
            SdkLog.info(TAG, "content is url and go url analysis");
            // The save happens later, in WebAnalysisCallback, after this method has returned.
            analyzeWebContent(contentStr, isFavorite, needPlay, noPlay, false, listener);
        }
    }

    /**
     * 开启网页解析进行内容解析
     *
     * @param contentStr 网页内容链接
     * @param needPlay   解析完内容是否要播放
     */
    private static void analyzeWebContent(final String contentStr, final boolean isFavorite,
                                          final boolean needPlay, final boolean noPlay, final
                                          boolean inUi,
                                          DocumentHandler.SaveCallback listener) {
        WebAnalysisWrapper wrapper = new WebAnalysisWrapper();
        // The argument order differs from the callback's field names: needPlay becomes
        // playInBackground, inUi becomes withNotice and isFavorite becomes addToFavorite.
        wrapper.getWebAnalysisResult(contentStr,
                new WebAnalysisCallback(contentStr, noPlay, needPlay, inUi, listener, isFavorite));
    }

    public static void addToPlayList(Context context, PlayListItem playListItem,
                                     DocumentHandler.SaveCallback listener){
        // listener is called directly here and on the removal path, so it must be non-null.
        if (playListItem == null) {
            SdkLog.debug(TAG, "handleAddToList()| playListItem is null");
            listener.onFailure(null);
            return;
        }
        // Acts as a toggle: an item already in favorites is removed, and the listener still
        // receives onFailure(null).
        if (ReadHistoryManager.getInstance().isFavorite(playListItem)) {
            ReadHistoryManager.getInstance().removeFavorite(context,playListItem);
            SubscribeUtils.showRemoveFromListToast(context);
            listener.onFailure(null);
        } else {
            addToPlayListInternal(context,playListItem,listener);
        }
    }

    /**
     * 获取最大字符文字
     * @return 最大字符文字
     */
    public static int getMaxTextLength() {
        // The limit is 2000 when there is no VIP info or no right entry for the VIP type;
        // otherwise the right's editWordNum is used.
        int maxTextLength = 2000;
        VipInfo vipInfo = VipInfoManager.getInstance().getUserInfo();
        if (vipInfo != null) {
            RightInfo rightInfo = VipInfoManager.getInstance().findRightInfo(vipInfo.vipType);
            if (rightInfo != null) {
                maxTextLength = rightInfo.editWordNum;
            }
        }
        return maxTextLength;
    }

    /**
     * 添加文档到听单
     *
     * @param context      上下文
     * @param playListItem 要添加的文档
     * @param listener     是否收藏成功的回调
     */

    public static void addToPlayListInternal(Context context, PlayListItem playListItem,
                                             DocumentHandler.SaveCallback listener) {
        if (playListItem == null) {
            SdkLog.debug(TAG, "handleRealAddToList()| playListItem is null");
            listener.onFailure(null);
            return;
        }
        ArticleSource articleSource = playListItem.getSource();
        if (ArticleSource.user_edit == articleSource || ArticleSource.copy_read == articleSource) {
            // For these two sources, getMetaData() and its content are dereferenced, so both must
            // be non-null.
            String itemContent = playListItem.getMetaData().getContent();
            // Example: with a limit of 2000, a 2500-character item is cut to its first 2000
            // characters and saved through playContent with noPlay true and a FavoriteCallback.
            // addFavorite is then never reached for that item.
            if (itemContent.length() > getMaxTextLength()) { //不能超过限制文本长度

                playContent(itemContent.substring(0, getMaxTextLength()), articleSource,
                        false, false, true, false,
                        new FavoriteCallback(context));
                return;
            }
        }

        // Other sources, and edited or copied text within the limit, go to ReadHistoryManager
        // unchanged, with the caller's listener.
        ReadHistoryManager.getInstance().addFavorite(playListItem, listener);
    }
    /**
     * 收藏内容超过字数限制时弹窗提示
     *
     */
    public static void showFavoriteLimitDialog(Activity activity, ActionSheetBuilder
            .ClickPolicy listener) {

        ActionSheetBuilder.create()
                .setTitle("前五万字已加入收藏，注意单次收藏不能超过五万字")
                .setCancelText("知道了")
                .setCancelable(true)
                .setCallback(listener)
                .show(activity);

    }

    /**
     * Receives the original input and its origin id, or null as the id when none can be derived.
     */
    public interface ResultCallback {
        void onResult(String originStr, String originId);
    }

    /**
     * Empty input and plain text are answered synchronously. Links are answered later by
     * WebUrlAnalysisCallback, which gets contentStr both as the content and as the URL a result
     * must match. callback may be null on every path.
     */
    public static void getOriginId(final String contentStr, final ResultCallback callback) {
        SdkLog.info(TAG, "getOriginId contentStr=" + contentStr);
        if (StringUtils2.isEmpty(contentStr)) {
            if (callback != null) {
                callback.onResult(contentStr, null);
            }
            return;
        }
        if (!StringUtils2.matches(URL_REGEX, contentStr)) {
            MetaData data = MetaDataUtils.createLocalMetaData(IflyHelper.extractTitle(contentStr),
                    contentStr, 0.0, false);
            if (callback != null) {
                if (data == null) {
                    callback.onResult(contentStr, null);
                } else {
                    callback.onResult(contentStr, data.getOriginId());
                }
            }
        } else {
            WebAnalysisWrapper wrapper = new WebAnalysisWrapper();
            wrapper.getWebAnalysisResult(contentStr, new WebUrlAnalysisCallback(callback,
                    contentStr, contentStr));
        }
    }

    /**
     * copy activity
     *
     * @param content str
     */
    public static void showCopyReadDialog(Context context, String content) {
        // Links need the copy-link switch on. Text needs the copy-text switch on and at least
        // getTextLimit characters, so with a limit of 10 a 9-character text returns here without a
        // dialog.
        if (StringUtils2.matches(URL_REGEX, content)) {
            if (!CopyReadPrefs.isCopyLinkEnabled()) {
                SdkLog.debug(TAG, "showDialog content is url but switch is close ");
                return;
            }
        } else {
            if (!CopyReadPrefs.isCopyTextEnabled()) {
                SdkLog.debug(TAG, "showDialog content is text but switch is false");
                return;
            }
            if (content.length() < CopyReadPrefs.getTextLimit()) {
                SdkLog.debug(TAG, "showDialog content is text but length is not fitted");
                return;
            }
        }
        DetectedCopyContentManager.getInstance().setCopyState(content.hashCode());
        SdkLog.info(TAG, "showDialog startCopyReadDialog");
        //拉起剪切板
        Intent intent = new Intent(ReadAssistantApp.getAppContext(), CopyReadDialogActivity.class);
        // NEW_TASK is required because the Intent may be started from a non-Activity context.
        // CLEAR_TOP reuses an existing dialog activity in that task and closes the activities
        // above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setAction("action_clipboard");
        intent.putExtra("clipboard_info", content);
        context.startActivity(intent);
    }
}
