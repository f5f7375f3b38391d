/*
 * Shows a guide where the user picks subscriptions from a recommended list and uploads the choice.
 * The view switches between three exclusive parts, loading, result grid and error, through
 * showLoading, showResultPart and showError. loadData shows loading and fires one request through
 * TypedSubscribeRequestHelper; showResult later fills the grid with at most seven items, and each
 * item's isSubed flag is its selection state. Uploading collects the selected items and first adds
 * their ids to UserSubscribeManager's cache. It then reports the action and posts a
 * SubscribeEvent. GuideUploadCallback closes the guide on success, and also on failure when the
 * upload was silent.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.subscribe.ui.article.source.ArticleSearchRoute;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.core.callback.ResultCallback;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新用户订阅向导界面
 */
public class SubscribeGuideView extends FrameLayout {
    private static final String TAG = "SubscribeGuideView";

    /**
     * 请求推荐的列表时，每页的条目。
     */
    private static final int PAGE_SIZE = 20;
    /**
     * 请求推荐列表的偏移。
     */
    private static final int DEFAULT_OFFSET = 0;


    /**
     * Exactly one of the three parts is visible at a time; each show method sets all three.
     */
    private LinearLayout resultPart;
    private LinearLayout errorPart;
    private SmallLoadingView loadingView;

    private GridView gridView;
    private TextView finishButton;
    private TextView errorText;
    private SubscribeGuideAdapter adapter;

    /**
     * Created once in the constructor; every loadData call reuses it with the same listener.
     */
    private TypedSubscribeRequestHelper request;

    /**
     * Field initialisers run before the constructor body, so these listeners exist by the time
     * initViews attaches clickListener.
     */
    private TypedSubscribeRequestHelper.TypedSubscribeListener requestListener = new SubscribeGuideViewCallback(this);

    private View.OnClickListener clickListener = new SubscribeGuideClickListener(this);

    private SubscribeGuideAdapter.OnSubscribeClickListener adapterListener = new SubscribeGuideSelectListener(this);

    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Views are inflated before the request is created so every part field is set before any
     * loadData or show call.
     */
    public SubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();

        initRequest();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_subscribe_guide, this);

        resultPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_result_part);
        errorPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_error_part);
        loadingView = (SmallLoadingView) findViewById(R.id.samllloading_view);

        gridView = (GridView) findViewById(R.id.ra_subscribe_guide_grid_view);
        finishButton = (TextView) findViewById(R.id.ra_subscribe_guide_finish_btn);
        errorText = (TextView) findViewById(R.id.ra_subscribe_guide_error_textview);

        // One shared listener serves all three click targets.
        resultPart.setOnClickListener(clickListener);
        errorPart.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);
    }

    private void initRequest() {
        request = new TypedSubscribeRequestHelper(requestListener);
    }

    /**
     * 加载新用户向导数据。
     */
    public void loadData() {
        this.showLoading("正在加载");
        // Asks for the first page: PAGE_SIZE (20) items from DEFAULT_OFFSET (0), with type "4" and
        // a trailing 0 passed as is.
        request.requestByType("4", PAGE_SIZE, DEFAULT_OFFSET, 0);
    }

    /**
     * 静默上传用户选择订阅了的信息。
     */
    public boolean uploadUserSubscribeSilently() {
        // Returns false without any toast when nothing is selected or there is no network.
        return uploadUserSubscribe(true);
    }

    /**
     * 上传用户的订阅。静默上传时不提示错误，上传失败时直接关闭向导。
     *
     * @param silent 是否静默上传
     * @return 是否开始上传
     */
    boolean uploadUserSubscribe(boolean silent) {
        // Selection is read from the adapter, so before showResult has run the list is empty and
        // the upload is refused.
        List<SubscribeInfo> subscribeInfoList = getSelectedSubscribes();
        if (subscribeInfoList == null || subscribeInfoList.isEmpty()) {
            SdkLog.debug(TAG, "uploadUserSubscribe() | subscribeInfoList is null ");
            if (!silent) {
                showToast("一个都没有关注");
            }
            return false;
        }

        // Checked after the selection, so with nothing selected the user sees that reason rather
        // than the network one.
        if (!EnvironmentInfo.isNetworkAvailable()) {
            if (!silent) {
                showToast("网络未连接");
            }
            return false;
        }

        // Loading covers the grid until GuideUploadCallback hides the view or, after a non-silent
        // failure, brings the result part back.
        this.showLoading("正在上传");

        // Null items are skipped; ids are taken as returned, so a null id can still be added.
        List<String> subIdList = new ArrayList<>();
        for (SubscribeInfo subscribeInfo : subscribeInfoList) {
            if (subscribeInfo != null) {
                subIdList.add(subscribeInfo.getSubId());
            }
        }

        // 更新订阅信息缓存。先假设更新成功
        UserSubscribeManager.getInstance().addSubscribeIds(subIdList);

        // The literal "subscribe" matches UserActionType.ACTION_SUBSCRIBE; the callback keeps the
        // silent flag so failure handling follows how the upload began.
        UserActionManager.getInstance().recordSubscribeActions("subscribe", subIdList, new
                GuideUploadCallback(silent));
        // Counted when the upload starts, before the server answers.
        DataStatisticsHelper.recordOpEvent("FT07009");

        // The event carries no single item, since several ids changed at once.
        EventBusManager
                .getEventBus(EventBusType.SUBSCRIBE)
                .post(new SubscribeManager.SubscribeEvent(null));

        // True means the upload was started, not that it succeeded; the outcome arrives later in
        // GuideUploadCallback.
        return true;
    }

    void showResult(List<SubscribeInfo> queryResult) {
        // 数量不一定是 PAGE_SIZE 个。最多，调整为 7 个。
        List<SubscribeInfo> datas = new ArrayList<>();
        // Copies at most the first 7 items: a page of 20 gives 7, a page of 3 gives 3, an empty
        // page gives an empty grid; queryResult itself must not be null.
        for (int i = 0; i < queryResult.size() && i < 7; i++) {
            datas.add(queryResult.get(i));
        }

        // A new adapter each time drops earlier choices, so the selection reflects only this grid.
        adapter = new SubscribeGuideAdapter(getContext());
        adapter.setListener(adapterListener);
        adapter.setSubscribeInfos(datas);

        gridView.setAdapter(adapter);
        showResultPart();
    }

    private void showLoading(String text) {
        // 先显示 loading 部分，隐藏错误部分和结果部分
        resultPart.setVisibility(GONE);
        errorPart.setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
        loadingView.setLoadingText(text);
    }

    private void showResultPart() {
        // 先显示 result 部分，隐藏错误部分和 loading 部分
        resultPart.setVisibility(VISIBLE);
        errorPart.setVisibility(GONE);
        loadingView.setVisibility(GONE);
    }

    final void showError(String text, boolean refresh) {
        // 先显示 error 部分，隐藏结果部分和 loading 部分
        resultPart.setVisibility(GONE);
        errorPart.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        // 点击区域不仅仅是文字
        errorPart.setClickable(refresh);

        // The refresh flag decides whether a tap anywhere in the error area is accepted; with
        // false the area stays unclickable.
        errorText.setText(text);
    }

    private void showToast(String text) {
        ToastUtils.showToast(getContext(), text);
    }

    /**
     * 根据是否已经选择了至少一个订阅来更新完成按钮。
     */
    final void updateFinishButton() {
        List<SubscribeInfo> selectedSubscribes = getSelectedSubscribes();
        // For example, two of seven items flagged as subscribed give size 2 and enable the button;
        // zero disables it.
        if (selectedSubscribes.size() > 0) {
            finishButton.setEnabled(true);
            finishButton.setSelected(true);
            finishButton.setText("选好了，去订阅");
        } else {
            finishButton.setEnabled(false);
            finishButton.setSelected(false);
            finishButton.setText("至少选一个吧(ಥ_ಥ)");
        }
    }

    /**
     * 获取用户已经选择了的订阅列表。
     */
    @NonNull
    private List<SubscribeInfo> getSelectedSubscribes() {
        List<SubscribeInfo> selectedSubscribes = new ArrayList<>();
        // Before showResult the adapter is null, so the result is an empty list, never null.
        List<SubscribeInfo> datas = adapter != null ? adapter.getSubscribeInfos() : null;
        if (datas != null) {
            for (SubscribeInfo subscribeInfo : datas) {
                // Selection is the isSubed flag on each SubscribeInfo; null items are skipped.
                if (subscribeInfo != null && subscribeInfo.isSubed()) {
                    selectedSubscribes.add(subscribeInfo);
                }
            }
        }
        return selectedSubscribes;
    }

    /**
     * 上传用户订阅的回调。
     */
    private class GuideUploadCallback implements ResultCallback<Object> {

        /**
         * Fixed per upload; decides whether a failure closes the guide or returns to the grid.
         */
        private boolean silent;

        GuideUploadCallback(boolean silent) {
            this.silent = silent;
        }

        /**
         * @see ResultCallback#onResult(Object, long)
         */
        @Override
        public void onResult(Object result, long sid) {
            SdkLog.debug(TAG, "onResult()");

            EventBusManager.getEventBus(EventBusType.ARTICLE).post(new ArticleSearchRoute());
            // Posting the route event before hiding is the same on success and on a silent
            // failure.
            SubscribeGuideView.this.setVisibility(View.GONE);
        }

        /**
         * @see ResultCallback#onError(String, String, long)
         */
        @Override
        public void onError(String s, String s1, long sid) {
            SdkLog.debug(TAG, "onError() | errorCode = " + s + " , " + s1);

            // Silent mode treats failure like success and closes the guide; otherwise the grid
            // comes back with the same choices. In both cases the ids added to the cache before
            // uploading stay there.
            if (silent) {
                EventBusManager.getEventBus(EventBusType.ARTICLE).post(new ArticleSearchRoute());
                SubscribeGuideView.this.setVisibility(View.GONE);
            } else {
                showToast("上传失败");
                showResultPart();
            }
        }

        /**
         * @see ResultCallback#onCancel(long)
         */
        @Override
        public void onCancel(long sid) {
            SdkLog.debug(TAG, "onCancel()");
        }
    }
}
