/*
 * Shows a full-width dialog anchored to the bottom of the screen. It stacks three speaker-choice
 * pages in one vertical scroll view, each under its own title row, with a tab indicator kept in
 * step with the scroll position. The constructor builds every title, page and listener up front,
 * and onCreate wires the indicator and fills the scroll content. Tapping a tab scrolls to its
 * section and suspends scroll tracking until the next touch. Choosing a speaker on one page clears
 * the selection on the others, then either prompts for an unlock or reports the speaker to the
 * listener. While the dialog is attached, voice-change events refresh every page.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.ActivityUtil;
import com.iflytek.readassistant.biz.broadcast.model.offline.EventOfflineUserVoiceChange;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.speakers.EventUserVoiceChange;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.ISpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.CopySpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.CustomScrollView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.DialogItemTitleView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OfflineSpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OnlineSpeakerChoosePageView;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.data.voice.model.ActivityInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.dependency.base.event.EventTrainVoiceChange;
import com.iflytek.readassistant.dependency.dialog.CommonDialogHelper;
import com.iflytek.readassistant.dependency.dialog.abs.AbsComposeDialog;
import com.iflytek.readassistant.dependency.dialog.abs.AbsFooterView;
import com.iflytek.readassistant.dependency.dialog.abs.IFooterViewContainer;
import com.iflytek.readassistant.dependency.dialog.footer.ThinFooterView;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.common.skin.manager.entity.DynamicAttr;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.util.app.DimensionUtils;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SpeakerChooseDialogV2 extends AbsComposeDialog {

    public static final String TAG = "SpeakerChooseDialogV2";

    private Activity mContext;
    private OnReadConfigChangeListener mOnReadConfigChangeListener;
    /**
     * Index of the section the indicator last showed. setScrollPos compares against it so the
     * indicator is re-selected only when the section actually changes.
     */
    private int mLastPos;
    /**
     * Speaker the pages start from. It is read by initSpeakerView during onCreate, replaced on
     * each choice, and read again by clickSpeaker and jumpToActivityPage.
     */
    private SpeakerInfo mSpeaker;
    /**
     * Its length sets the tab count, the number of sections built in the constructor and the loop
     * bound in onScrollChanged. It must stay the same length as mImgRes.
     */
    String[] mTitles = new String[]{"个人主播", "优质主播", "离线主播"};
    MagicIndicator mMagicIndicator;
    CustomScrollView mScrollRoot;
    LinearLayout mSpeakerRoot;

    /**
     * Indexed in parallel with mTitles. A shorter array would throw in the constructor.
     */
    private int[] mImgRes = new int[]{R.drawable.ra_ic_broadcast_speaker_user,
            R.drawable.ra_ic_broadcast_speaker_online,
            R.drawable.ra_ic_broadcast_speaker_offline};
    /**
     * Holds one entry per section in display order. The list index is the section index shared by
     * tab clicks, scroll tracking and the chosen-listeners.
     */
    List<TypeSpeakerInfo> mTypeSpeakerInfoList;

    @Override
    public String getTag() {
        return TAG;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isMatchScreenWidth() {
        return true;
    }

    /**
     * All section views are created here, before onCreate, so initSpeakerView only has to attach
     * them to the layout.
     */
    public SpeakerChooseDialogV2(Activity activity) {
        super(activity);
        mContext = activity;
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        mTypeSpeakerInfoList = new ArrayList<>();
        for (int i = 0; i < mTitles.length; i++) {
            // Each index gets its title view, its page from getSpeakerChooseView, and a listener
            // that remembers the index so that page is skipped when selections are cleared.
            mTypeSpeakerInfoList.add(new TypeSpeakerInfo(
                    new DialogItemTitleView(mContext, mTitles[i], mImgRes[i]),
                    getSpeakerChooseView(i), new OnSpeakerChosenListener(i)));
        }
    }

    /**
     * Maps indices 0, 1 and 2 to their page types. Any other index falls back to the offline page.
     */
    private ISpeakerChoosePageView getSpeakerChooseView(int i) {
        ISpeakerChoosePageView view;
        switch (i) {
            case 0:
                view = new CopySpeakerChoosePageView(mContext);
                break;
            case 1:
                view = new OnlineSpeakerChoosePageView(mContext);
                break;
            case 2:
                view = new OfflineSpeakerChoosePageView(mContext);
                break;
            default:
                view = new OfflineSpeakerChoosePageView(mContext);
                break;
        }
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both steps use mMagicIndicator, mScrollRoot and mSpeakerRoot, which are only assigned in
        // bindBodyView, so that must have run first.
        initIndicator();
        initSpeakerView();
    }

    private void initIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        SkinManager.with(commonNavigator).setViewAttrs(new DynamicAttr("commonNavigatorChange"));
        // Creates one tab per entry in mTitles, in the same order as the stacked sections.
        commonNavigator.setAdapter(new net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context,
                                             final int position) {
                SimplePagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                DynamicAttr normalColorAttr = new DynamicAttr("labelNormalColor", R.color.ra_color_content);
                DynamicAttr selectedColorAttr = new DynamicAttr("labelSelectedColor", R.color.ra_color_main);
                SkinManager.with(colorTransitionPagerTitleView).setViewAttrs(normalColorAttr, selectedColorAttr)
                        .applySkin(false);
                colorTransitionPagerTitleView.setText(mTitles[position]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                int padding = DimensionUtils.dip2px(context, 25.0);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tracking is turned off before the programmatic scroll, so
                        // onScrollChanged ignores the scroll events it causes and cannot move the
                        // indicator away from the tapped tab. mLastPos is updated so later
                        // setScrollPos calls compare against this tab.
                        mIsScroll = false;
                        mLastPos = position;
                        Logging.i(TAG, "mIsScroll set false");
                        // No pager drives the indicator, so the tab is selected by hand. A zero
                        // offset snaps the line straight to the position.
                        mMagicIndicator.onPageSelected(position);
                        mMagicIndicator.onPageScrolled(position, 0.0F, 0);
                        // Scrolls until the section's title row is at the top. getTop is measured
                        // within mSpeakerRoot, which is the scroll view's content.
                        mScrollRoot.scrollTo(0, mTypeSpeakerInfoList.get(position).mTitleView.getTop());
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator getIndicator(Context context) {
                // A fixed 30dp line, 2dp tall, in the skinnable main colour.
                net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator indicator = new  net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator(context);
                SkinManager.with(indicator).setViewAttrs("linePageIndicatorColor", R.color.ra_color_main).applySkin(false);
                indicator.setLineHeight((float) DimensionUtils.dip2px(context, 2.0));
                indicator.setMode(2);
                indicator.setLineWidth((float) DimensionUtils.dip2px(context, 30.0));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between tabs. They are transparent, so they act purely as spacing,
        // inset 24dp from the top and bottom.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DimensionUtils.dip2px(getContext(), 24.0));

        // A ColorDrawable reports no intrinsic size, so these overrides give the divider its 1dp
        // width. Without them the dividers would take no space.
        titleContainer.setDividerDrawable(new ColorDrawable(Color.TRANSPARENT) {
            @Override
            public int getIntrinsicWidth() {
                return DimensionUtils.dip2px(getContext(), 1.0);
            }

            @Override
            public int getIntrinsicHeight() {
                return DimensionUtils.dip2px(getContext(), 1.0);
            }
        });
    }

    @Override
    protected View bindBodyView(Context context) {
        // Caches the indicator, the scroll view and the section container for later use by
        // initIndicator and initSpeakerView.
        View root = LayoutInflater.from(context).inflate(R.layout.ra_dialog_speaker_choose, null);
        mMagicIndicator = (MagicIndicator) root.findViewById(R.id.magic_indicator);
        mScrollRoot = root.findViewById(R.id.sv_broadcast_speaker_dialog_root);
        mSpeakerRoot = root.findViewById(R.id.ll_broadcast_speaker_root);
        return root;
    }

    @Override
    protected View bindBottomSplitter(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    public void dismiss() {
        // Releases every page view before the dialog closes.
        for (int i = 0; i < mTypeSpeakerInfoList.size(); i++) {
            mTypeSpeakerInfoList.get(i).mPageView.destroy();
        }
        super.dismiss();
    }

    private void clickSpeaker() {
        // If the speaker is locked, shows a share prompt instead of applying it. Otherwise the
        // speaker goes to the listener. With no listener set, a choice only updates mSpeaker.
        if (SpeakerUnlockHelper.isNeedUnlockSpeaker(mSpeaker)) {
            CommonDialogHelper.newInstance()
                    .setTipText("分享文章即可解锁声音“" + mSpeaker.getNickName() + "”")
                    .setCancelText("取消")
                    .setConfirmText("去分享")
                    .setOutTouchCancelable(true)
                    .setActionListener(new CommonDialogHelper.ActionListener() {
                        @Override
                        public boolean onConfirmed() {
                            DataStatisticsHelper.recordOpEvent("FT09007");
                            jumpToActivityPage();
                            return super.onConfirmed();
                        }
                    })
                    .show(mContext);
            // Logged when the prompt is shown. A separate event is logged on confirm.
            DataStatisticsHelper.recordOpEvent("FT09006");
        } else {
            if (mOnReadConfigChangeListener != null) {
                mOnReadConfigChangeListener.onNewConfig(mSpeaker);
            }
        }
    }

    /**
     * Looks up the user voice for mSpeaker and opens its activity URL in the in-app browser with
     * play, share, more and add-to-doc hidden. It shows a toast and stops if either the voice or
     * its activity info is missing.
     */
    final void jumpToActivityPage() {
        UserVoice userVoice = UserVoiceManager.getInstance().getUserVoiceForSpeaker(mSpeaker);
        if (userVoice == null) {
            ToastUtils.toast(mContext, "没有声音信息");
            return;
        }

        ActivityInfo activityInfo = userVoice.getActivityInfo();
        if (activityInfo == null) {
            ToastUtils.toast(mContext, "没有活动信息");
            return;
        }

        ActivityUtil.gotoBrowserActivity(mContext, BrowserData.create().setUrl(activityInfo.getUrl())
                .setPlayFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setShareFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setMoreFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW)
                .setAddToDocFlag(BrowserData.ShowFlag.FLAG_NOT_SHOW));
    }

    /**
     * Only stores the speaker. The pages read it in initSpeakerView, so it must be set before the
     * dialog is first created for the pages to reflect it.
     */
    public void setSpeaker(SpeakerInfo speaker) {
        mSpeaker = speaker;
    }

    @Override
    protected AbsFooterView bindFooterView(Context context, IFooterViewContainer container) {
        // Enlarges and skins the positive button's text, and labels the negative button to close
        // the dialog.
        ThinFooterView footerView = new ThinFooterView(context, container);
        TextView positiveBtn = footerView.getView().findViewById(R.id.positive_btn);
        positiveBtn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        SkinManager.with(positiveBtn).addViewAttrs("textColor", R.color.ra_color_title).applySkin(false);
        footerView.setNegativeButton("关闭");
        return footerView;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribed only while attached. This is paired with the unregister in
        // onDetachedFromWindow, so events never reach a detached dialog.
        EventBusManager.registerSafe(this, EventBusType.SYNTHESIZE, EventBusType.VOICE_MAKE);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusManager.unregisterSafe(this, EventBusType.SYNTHESIZE, EventBusType.VOICE_MAKE);
    }

    @Override
    public void show() {
        super.show();
        // The three list requests are posted to the background handler so show() does not block
        // the UI. Their results come back as events handled in onEventMainThread.
        TaskRunner.getBackHandler().post(new Runnable() {
            @Override
            public void run() {
                UserVoiceManager.getInstance().requestUserVoices("0");
                OfflineSpeakerManager.getInstance().requestUserVoices("-1");
                UserTrainVoiceManager.getInstance().requestUserTrainVoices(null);
            }
        });
    }

    /**
     * Only the three voice-change event types trigger a refresh. Every other event on the
     * subscribed buses is ignored.
     */
    public void onEventMainThread(EventBase event) {
        if (event instanceof EventUserVoiceChange
                || event instanceof EventTrainVoiceChange
                || event instanceof EventOfflineUserVoiceChange) {
            for (int i = 0; i < mTypeSpeakerInfoList.size(); i++) {
                ISpeakerChoosePageView pageView = mTypeSpeakerInfoList.get(i).mPageView;
                if (pageView != null) {
                    pageView.refresh();
                }
            }
        }
    }

    public void setOnReadConfigChangeListener(OnReadConfigChangeListener listener) {
        mOnReadConfigChangeListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initSpeakerView() {
        // Cleared first so the container always ends up with exactly one title and one page per
        // section, alternating in list order.
        mSpeakerRoot.removeAllViews();
        for (int i = 0; i < mTypeSpeakerInfoList.size(); i++) {
            mSpeakerRoot.addView(mTypeSpeakerInfoList.get(i).mTitleView);
            ISpeakerChoosePageView pageView = mTypeSpeakerInfoList.get(i).mPageView;
            // Each page starts from mSpeaker and reports its choices through the listener for its
            // own index.
            pageView.init(mSpeaker);
            pageView.setSpeakerChosenListener(mTypeSpeakerInfoList.get(i).mCchosenListener);
            mSpeakerRoot.addView((View)pageView);
        }
        // Returns false so the scroll view still handles the gesture. Any press or drag re-enables
        // scroll tracking after a tab tap disabled it.
        mScrollRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                Logging.i(TAG, "onTouch event" + motionEvent.getAction());
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN || motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                    if (!mIsScroll) {
                        mIsScroll = true;
                        Logging.i(TAG, "mIsScroll set true");
                    }
                }
                return false;
            }
        });
        mScrollRoot.setCallbacks(new CustomScrollView.Callbacks() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                Logging.i(TAG, "mIsScroll=" + mIsScroll);
                // Skips scroll events caused by a tab tap until the user touches the view again.
                if (!mIsScroll) return;

                // Walks the sections from last to first and picks the first one whose page top,
                // less 50dp, is above the scroll offset. For example, with page tops at 100, 800
                // and 1500 px and 50dp = 150 px, t = 700 fails 1350 but passes 650, so section 1
                // becomes current. If no section matches, the indicator is left as it is.
                for (int i = mTitles.length - 1; i >= 0; i--) {
                    if (t > ((View) mTypeSpeakerInfoList.get(i).mPageView).getTop() - DimensionUtils.dip2px(50.0)) {
                        setScrollPos(i);
                        return;
                    }
                }
            }
        });
        // Lets the one-time layout pass below size the last page once real heights are known.
        mSpeakerRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    /**
     * Moves the indicator only when pos differs from the last shown section, which avoids
     * re-selecting on every scroll event.
     */
    final void setScrollPos(int pos) {
        if (mLastPos != pos) {
            mMagicIndicator.onPageSelected(pos);
            mMagicIndicator.onPageScrolled(pos, 0.0F, 0);
        }
        mLastPos = pos;
    }

    /**
     * True means user scrolling drives the indicator. A tab tap sets it false, and the next touch
     * on the scroll view sets it true again.
     */
    boolean mIsScroll = true;
    /**
     * On the first layout, the last page gets a minimum height of the scroll height minus its
     * title height. For example, with a 1200 px scroll view and a 100 px title, a 600 px page
     * grows to 1100 px. This lets the last title scroll all the way to the top; otherwise the
     * scroll would clamp, and tapping the last tab could not align it.
     */
    ViewTreeObserver.OnGlobalLayoutListener listener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            int scrollHeight = mScrollRoot.getHeight();
            View lastPageView = (View) mTypeSpeakerInfoList.get(mTypeSpeakerInfoList.size() - 1).mPageView;
            int lastTitleHeight = mTypeSpeakerInfoList.get(mTypeSpeakerInfoList.size() - 1).mTitleView.getHeight();
            int lastPageHeight = scrollHeight - lastTitleHeight;
            if (lastPageView.getHeight() < lastPageHeight) {
                //使最后一页至少填满滚动区域除标题外的高度
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lastPageView.setMinimumHeight(lastPageHeight);
                lastPageView.setLayoutParams(layoutParams);
            }
            // removeOnGlobalLayoutListener exists only from API 16, so older devices use the older
            // name. Removing the listener makes the resize run just once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                mSpeakerRoot.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
            } else {
                mSpeakerRoot.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
            }
        }
    };

    /**
     * Receives a chosen speaker that needs no unlock.
     */
    public interface OnReadConfigChangeListener {
        void onNewConfig(SpeakerInfo speaker);
    }

    /**
     * Groups the title view, page view and chosen-listener of one section.
     */
    class TypeSpeakerInfo {
        DialogItemTitleView mTitleView;
        ISpeakerChoosePageView mPageView;
        private ISpeakerChoosePageView.IOnSpeakerChosenListener mCchosenListener;

        TypeSpeakerInfo(DialogItemTitleView titleView, ISpeakerChoosePageView pageView, ISpeakerChoosePageView.IOnSpeakerChosenListener cchosenListener) {
            this.mTitleView = titleView;
            this.mPageView = pageView;
            this.mCchosenListener = cchosenListener;
        }
    }

    /**
     * Bound to one section index and fired when that section's page reports a choice.
     */
    private class OnSpeakerChosenListener implements ISpeakerChoosePageView.IOnSpeakerChosenListener {
        private int mType;

        OnSpeakerChosenListener(int type) {
            mType = type;
        }

        @Override
        public void onSpeakerChosen(SpeakerInfo speaker) {
            // Set first because clickSpeaker and jumpToActivityPage read mSpeaker. This means a
            // locked speaker is stored as well.
            mSpeaker = speaker;
            for (int i = 0; i < mTypeSpeakerInfoList.size(); i++) {
                final ISpeakerChoosePageView pageView = mTypeSpeakerInfoList.get(i).mPageView;
                // The page that made the choice keeps its selection. Every other page is cleared,
                // so at most one page shows a selected speaker.
                if (i == mType) {
                    continue;
                }
                if (pageView != null) {
                    pageView.clearSelectedState();
                }
            }
            clickSpeaker();
        }
    }
}
