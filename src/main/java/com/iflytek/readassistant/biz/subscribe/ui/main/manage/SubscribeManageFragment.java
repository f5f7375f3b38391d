/*
 * Builds the two-pane manage page: a left list of categories and a right list of subscription
 * accounts, both driven by SubscribeManagePresenter. bindContentView first finds the views and
 * attaches listeners, then creates the presenter. It gives the presenter both lists and the state
 * listener, passes an optional category id from the host activity's intent, and asks for the left
 * list. The helper listener classes hold this fragment and read its package-private fields, and
 * the presenter's listeners are unregistered in onDestroy.
 */
package com.iflytek.readassistant.biz.subscribe.ui.main.manage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.home.main.base.VisibleHintFragment;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

/**
 * 一个管理界面里面有 左侧分类列表,右侧公众号列表
 */
public class SubscribeManageFragment extends VisibleHintFragment {
    private static final String TAG = "SubscribeManageFragment";
    /**
     * These package-private views are read directly by ManageStateListener, so initViews sets them
     * before the presenter can report any state.
     */
    LinearLayout recommendTip;
    ErrorView errorView;
    ErrorView listErrorView;
    LinearLayout listPart;//左右两个列表的聚合
    private CommonListView leftListView;  // 左侧分类列表
    CommonListView rightListView; // 右侧公众号列表
    private LinearLayout joinLayout; // 加入有声号布局
    /**
     * 左右两个列表的数据控制
     */
    SubscribeManagePresenter listController;


    @Override
    public void bindContentView(View rootView) {
        initViews(rootView);

        initLists(getContext());
    }

    private void initViews(View rootView) {
        listPart = (LinearLayout) rootView.findViewById(R.id.subscribe_manage_list_part);
        leftListView = (CommonListView) rootView.findViewById(R.id.subscribe_manage_left_list_view);
        rightListView = (CommonListView) rootView.findViewById(R.id.subscribe_manage_right_list_view);
        listErrorView = (ErrorView) rootView.findViewById(R.id.subscribe_manage_list_error_view);
        errorView = (ErrorView) rootView.findViewById(R.id.subscribe_manage_error_view);
        recommendTip = (LinearLayout) rootView.findViewById(R.id.ll_subscribe_manage_recommend_tip);
        joinLayout = (LinearLayout) rootView.findViewById(R.id.ll_subscribe_join);

        // The item listener goes on the inner list view of the CommonListView, which is the
        // AdapterView that delivers item clicks.
        leftListView.getInnerListView().setOnItemClickListener(leftItemClickListener);
        rightListView.setLoadMoreListener(pullListener);
        joinLayout.setOnClickListener(joinClickListener);

        SkinManagerFactory.createSkinAttrBuilder(rootView).apply(true);
    }


    /**
     * Order matters: both list views and the state listener are handed to the presenter before
     * refreshLeftListView, so its first results and state changes already have their targets.
     */
    private void initLists(Context ctx) {
        listController = new SubscribeManagePresenter(ctx);

        listController.setLeftListView(leftListView);
        listController.setRightListView(rightListView);
        listController.setPageChangeListener(stateListener);

        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                // getStringExtra returns null when the host intent carries no category id, and
                // that null is passed on to the presenter unchanged.
                String categoryId = intent.getStringExtra("EXTRA_CATEGORY_ID");
                listController.setInitialCategoryId(categoryId);
            }
        }
        listController.refreshLeftListView();
    }

    @Override
    protected void notifyChildrenVisible() {
        super.notifyChildrenVisible();

        // listController is null until bindContentView has run, so a visibility change before that
        // skips the reload.
        if (listController != null) {
            listController.reloadUserCategory();
        }
    }

    /**
     * Listener fields are set during construction, so they are non-null by the time initViews
     * attaches them.
     */
    private AdapterView.OnItemClickListener leftItemClickListener = new ItemClickListener(this);

    private View.OnClickListener joinClickListener = new JoinClickListener(this);

    private CommonListView.LoadMoreListener pullListener = new PullUpListener(this);

    private SubscribeManagePresenter.PageChangeListener stateListener = new ManageStateListener(this);

    /**
     * Used by the page-level errors; retryListener below is used by the right-pane errors.
     */
    View.OnClickListener recommendTipClickListener = new RetryClickListener(this);

    View.OnClickListener retryListener = new RefreshClickListener(this);

    @Override
    public int getLayoutId() {
        return R.layout.ra_fragment_subscribe_manage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // listController is set only in initLists, so a fragment whose view was never bound has
        // nothing to unregister.
        if (listController != null) {
            listController.unregisterListeners();
        }
    }

}
