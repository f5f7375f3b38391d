/*
 * Drives the recommended-subscription widget. handleCreate requests data only while the model's
 * list is empty and hides the widget in the meantime. The result listener stores non-empty results
 * and shows the widget, and handleRefresh replays the stored list into a newly created widget.
 * Visibility changes only when the view already has a widget, so results that arrive before
 * createRecSubsView just update the model.
 */
package com.iflytek.readassistant.biz.newsrecsub.presenter;

import android.text.format.DateUtils;
import android.view.View;

import com.iflytek.readassistant.biz.newsrecsub.model.INewsRecSubsModel;
import com.iflytek.readassistant.biz.newsrecsub.model.NewsRecSubsModelImpl;
import com.iflytek.readassistant.biz.newsrecsub.ui.INewsRecSubsView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.GetUserSubscribeRequestHelper;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.route.common.entities.SubscribeInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.List;

public class NewsRecSubsPresenterImpl extends BasePresenter<INewsRecSubsModel, INewsRecSubsView> implements
        INewsRecSubsPresenter {
    private final static String TAG = "NewsRecSubsPresenterImpl";

    public NewsRecSubsPresenterImpl() {
        // The listener field's initializer runs before this constructor body, so the listener is
        // already set when it is passed to the model.
        setModel(new NewsRecSubsModelImpl(mGetUserSubResultListener));
    }

    @Override
    public void handleCreate() {
        // Once a non-empty list is stored, later pull-downs send no new request.
        if (ArrayUtils.isEmpty(mModel.getRecSubsData())) {
            //请求获取推荐订阅数据
            mModel.requestRecSubsData();
            if (getView().getRecSubsView() != null) {
                getView().getRecSubsView().setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void handleRefresh() {
        if (getView().getRecSubsView() != null) {
        	getView().refreshViewData(mModel.getRecSubsData());
            getView().getRecSubsView().setVisibility(View.VISIBLE);
        }
    }

    private GetUserSubscribeRequestHelper.IGetUserSubscribeResultListener mGetUserSubResultListener = new
            GetUserSubscribeRequestHelper.IGetUserSubscribeResultListener() {

                @Override
                public void onSuccess(List<SubscribeInfo> datas, boolean isCache, boolean isLast, int dataType, long
                        requestSeq) {
                    // An empty or missing result is ignored, which keeps the previous list and
                    // leaves the widget's visibility unchanged.
                    if (!ArrayUtils.isEmpty(datas)) {
                        //刷新界面
                        mModel.setRecSubsData(datas);
                        Logging.i(TAG, "getView().getRecSubsView()=" + (getView().getRecSubsView() == null));
                        if (getView().getRecSubsView() != null) {
                            getView().refreshViewData(datas);
                            getView().getRecSubsView().setVisibility(View.VISIBLE);
                        }
                    }
                }


                @Override
                public void onError(String msg, long requestSeq, int errorCode) {
                    // Only the widget is hidden; any list stored earlier stays in the model, so
                    // isLoadDataOver can still return true.
                    if (getView().getRecSubsView() != null) {
                        getView().getRecSubsView().setVisibility(View.GONE);
                    }
                }
            };

    @Override
    public boolean isLoadDataOver() {
        return !ArrayUtils.isEmpty(mModel.getRecSubsData());
    }

    @Override
    public boolean isClosed() {
        // True when the stored close time falls on the current day. For example, closing the
        // widget this morning keeps it hidden until tomorrow, when isShouldShow goes back to
        // checking for data.
        return DateUtils.isToday(IflySetting.getInstance().getLong("com.iflytek.readassistant.KEY_TIME_REC_SUBS_CLOSE"));
    }
}
