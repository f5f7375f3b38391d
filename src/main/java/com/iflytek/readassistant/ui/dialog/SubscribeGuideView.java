/*
 * Shows a grid of candidate subscriptions, lets the user pick some, and uploads the chosen ids.
 * The layout holds three panels: a list, an error message and a loading indicator. showLoading,
 * showListView and showErrorTip each make one panel visible and hide the other two. loadSubscribes
 * puts up the loading panel and starts the request. onGetRequestedSubscribe takes a fetched list,
 * keeps at most seven entries, builds a fresh adapter and reveals the list. Selection state lives
 * on the ArticleInfo items held by the adapter. getSelectedSubscribes reads it back, and both the
 * confirm button state and the upload depend on it.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.common.base.utils.Logging;
import com.iflytek.common.base.utils.net.NetworkHelper;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.business.subscribe.ArticleInfo;
import com.iflytek.readassistant.business.subscribe.ShareArticleUploader;
import com.iflytek.readassistant.business.subscribe.SubscribeListRequester;
import com.iflytek.readassistant.business.subscribe.SubscribeLoadListener;
import com.iflytek.readassistant.ui.common.SmallLoadingView;
import com.iflytek.readassistant.ui.main.explore.user.UserSubscribeManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传用户关注页面
 */
public class SubscribeGuideView extends FrameLayout {
    LinearLayout listLayout;
    LinearLayout errorLayout;
    SmallLoadingView loadingView;
    GridView gridView;
    TextView confirmButton;
    TextView errorText;

    SubscribeGuideAdapter subscribeAdapter;
    private SubscribeListRequester subscribeRequester;

    /**
     * Field initializers run before the constructor body, so this listener already exists when the
     * requester is built from it in the constructor.
     */
    private SubscribeLoadListener subscribeListener = new SubscribeGuideLoadListener(this);

    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.subscribe_guide_view, this);
        listLayout = (LinearLayout) findViewById(R.id.subscribe_list_layout);
        errorLayout = (LinearLayout) findViewById(R.id.subscribe_error_layout);
        loadingView = (SmallLoadingView) findViewById(R.id.subscribe_loading_view);
        gridView = (GridView) findViewById(R.id.subscribe_list_view);
        confirmButton = (TextView) findViewById(R.id.subscribe_confirm_button);
        errorText = (TextView) findViewById(R.id.subscribe_tv);

        // clickListener is declared further down, but Java runs every field initializer in textual
        // order before the constructor body, so it is non-null here.
        listLayout.setOnClickListener(clickListener);
        errorLayout.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        subscribeRequester = new SubscribeListRequester(subscribeListener);
    }

    public final void loadSubscribes() {
        // The loading panel stays visible until showListView or showErrorTip switches panels.
        showLoading("正在加载");
        subscribeRequester.requestSubscribes("4", 0);
    }

    /**
     * Returns true only when an upload was actually started. Unlike the confirm path, it shows no
     * toast for an empty selection or a missing network.
     */
    public final boolean uploadSubscribesQuietly() {
        return uploadSubscribes(true);
    }

    private final OnClickListener clickListener = new SubscribeGuideClickListener(this);

    ItemClickListener itemClickListener = new SubscribeGuideItemClickListener(this);

    /**
     * Before any list has loaded, the adapter is null and getSelectedSubscribes returns an empty
     * list, so the button starts out disabled.
     */
    void updateConfirmButton() {
        if (getSelectedSubscribes().size() > 0) {
            confirmButton.setEnabled(true);
            confirmButton.setSelected(true);
            confirmButton.setText("选好了，去关注");
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setSelected(false);
            confirmButton.setText("至少选一个吧(\u0ca5_\u0ca5)");
        }
    }

    /**
     * Only the first seven entries are shown. For example, 10 fetched items show indices 0 to 6,
     * while 3 items show all 3. A new adapter replaces any earlier one on every call.
     */
    void onGetRequestedSubscribe(List<ArticleInfo> subscribeInfoList) {
        List<ArticleInfo> shownList = new ArrayList<ArticleInfo>();
        // 最多展示前7个
        for (int i = 0; i < subscribeInfoList.size() && i < 7; i++) {
            shownList.add(subscribeInfoList.get(i));
        }
        subscribeAdapter = new SubscribeGuideAdapter(getContext());
        subscribeAdapter.setItemClickListener(itemClickListener);
        subscribeAdapter.setData(shownList);
        gridView.setAdapter(subscribeAdapter);
        showListView();
    }

    boolean uploadSubscribesWithTips() {
        return uploadSubscribes(false);
    }

    /**
     * The checks run in order: empty selection, then network, then upload. The result is true only
     * in the last branch. isQuiet only suppresses the toasts; it does not change which branch is
     * taken.
     */
    private boolean uploadSubscribes(final boolean isQuiet) {
        boolean hasSubscribe = false;
        final List<ArticleInfo> subscribeInfoList = getSelectedSubscribes();
        if (subscribeInfoList.isEmpty()) {
            Logging.debug("SubscribeGuideView", "uploadUserSubscribe() | subscribeInfoList is null ");
            if (!isQuiet) {
                showToast("一个都没有关注");
            }
        } else if (!NetworkHelper.isNetworkAvailable()) {
            if (!isQuiet) {
                showToast("网络未连接");
            }
        } else {
            // 显示loading
            showLoading("正在上传");
            List<String> subscribeIds = new ArrayList<String>();
            for (ArticleInfo s : subscribeInfoList) {
                if (s != null) {
                    subscribeIds.add(s.getId());
                }
            }
            // The ids are stored locally before the upload call, so they are saved whatever the
            // upload's outcome.
            UserSubscribeManager.getInstance().saveSubscribeIds(subscribeIds);
            ShareArticleUploader.getInstance().upload("subscribe", subscribeIds,
                    new SubscribeUploadCallback(this, isQuiet));
            hasSubscribe = true;
        }
        return hasSubscribe;
    }

    private void showLoading(String loadingText) {
        listLayout.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.setLoadingText(loadingText);
    }

    final void showListView() {
        listLayout.setVisibility(VISIBLE);
        errorLayout.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    final void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    /**
     * When clickable is false, taps on the error panel no longer reach the shared click listener.
     */
    void showErrorTip(String tip, boolean clickable) {
        listLayout.setVisibility(GONE);
        errorLayout.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        errorLayout.setClickable(clickable);
        errorText.setText(tip);
    }

    @NonNull
    final List<ArticleInfo> getSelectedSubscribes() {
        List<ArticleInfo> selectedSubscribeList = new ArrayList<ArticleInfo>();
        List<ArticleInfo> subscribeInfoList = subscribeAdapter == null ? null : subscribeAdapter.getData();
        if (subscribeInfoList != null) {
            for (ArticleInfo info : subscribeInfoList) {
                if (info != null && info.isSelected()) {
                    selectedSubscribeList.add(info);
                }
            }
        }
        return selectedSubscribeList;
    }
}
