/*
 * A list entry row with two buttons that lead to subscription screens. The layout is inflated into
 * the view in the constructor, and both buttons share one click listener. Each click first records
 * statistics events and then opens an activity through ActivityUtil with no extras.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.item;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.biz.subscribe.ui.main.manage.SubscribeManageActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.impl.DefaultUmengEventHelper;

public class SubscribeEntryView extends FrameLayout {
    private static final String TAG = "SubscribeEntryView";

    private View mUserSubBtn;
    private View mMoreSubBtn;

    private OnClickListener mClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The user button records a Umeng event and an operation event before opening
                // UserSubscribeActivity.
                case R.id.btn_sub_entry_user:
                    DefaultUmengEventHelper.recordEvent("homeWXArticle_subscribe_manager_click");
                    DataStatisticsHelper.recordOpEvent("FT03031");
                    ActivityUtil.gotoActivity(getContext(), UserSubscribeActivity.class, null);
                    break;
                // The more button records only an operation event, then opens
                // SubscribeManageActivity.
                case R.id.btn_sub_entry_more:
                    DataStatisticsHelper.recordOpEvent("FT03032");
                    ActivityUtil.gotoActivity(getContext(), SubscribeManageActivity.class, null);
                    break;
                default:
                    break;
            }
        }
    };

    public SubscribeEntryView(@NonNull Context context) {
        super(context);
        // Inflating into this attaches the layout as children, which initView needs before it can
        // find the buttons by id.
        LayoutInflater.from(context).inflate(R.layout.ra_view_list_subscribe_entry, this);
        initView();
    }


    private void initView() {
        mUserSubBtn = findViewById(R.id.btn_sub_entry_user);
        mMoreSubBtn = findViewById(R.id.btn_sub_entry_more);

        mUserSubBtn.setOnClickListener(mClickListener);
        mMoreSubBtn.setOnClickListener(mClickListener);
    }
}
