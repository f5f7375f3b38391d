/*
 * Shows the online speakers from UserVoiceManager as a three-column grid, marks the one held in
 * mSelectedSpeaker with a check, and reports picks to an IOnSpeakerChosenListener. The constructor
 * builds the grid and loads a snapshot of the manager's list into mUserVoiceList. init and refresh
 * then check the selection against the manager's speakers; if it is absent they fall back to the
 * first entry and notify the listener. Both skip offline and trained voices rather than selecting
 * them. A tap on an item sets the selection, redraws every item so only one check shows, and
 * forwards the speaker to the listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.ISpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockHelper;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.utils.UserTrainVoiceUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线发音人选择页面
 *
 */
public class OnlineSpeakerChoosePageView extends FrameLayout implements ISpeakerChoosePageView {

    public static final String TAG = "OnlineSpeakerChoosePageView";
    /**
     * 显示发音人的控件
     */
    private RecyclerView mSpeakerChooser;
    /**
     * 被选中的发音人
     */
    SpeakerInfo mSelectedSpeaker;
    /**
     * 底层发音人列表
     */
    private ArrayList<UserVoice> mUserVoiceList = new ArrayList<>();
    /**
     * May stay null; every call site checks it before calling onSpeakerChosen.
     */
    ISpeakerChoosePageView.IOnSpeakerChosenListener mSpeakerChosenListener;
    private SpeakerAdapter mAdapter;
    private SpeakerAuditionPresenter mAuditionPresenter;
    private float mNewFlagXOff;


    public OnlineSpeakerChoosePageView(Context context) {
        super(context);
        // The presenter's controller is the inner SpeakerAuditionView, whose onAuditionError
        // redraws the grid.
        mAuditionPresenter = new SpeakerAuditionPresenter();
        mAuditionPresenter.setController(new SpeakerAuditionView());
        initView(context);
        // Runs after initView because it notifies mAdapter; before initView the null check in
        // notifyDataSetChanged would drop the redraw.
        initData();
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);
        mSpeakerChooser = (RecyclerView) findViewById(R.id.recycler_view);
        // Three columns, so position 4 lands in the second row, second column.
        CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 3);
        layoutManager.setScrollEnabled(false);
        mSpeakerChooser.setLayoutManager(layoutManager);
        mAdapter = new SpeakerAdapter();
        mSpeakerChooser.setAdapter(mAdapter);
    }

    private void initData() {
        // Clearing and then adding turns the list into a snapshot of the manager's list; later
        // changes there are seen only after the next initData, which refresh calls.
        mUserVoiceList.clear();
        List<UserVoice> speakerInfoList = UserVoiceManager.getInstance().getUserVoiceList();
        mUserVoiceList.addAll(speakerInfoList);
        notifyDataSetChanged();
    }

    /**
     * 初始化发音人选择界面——通过发音人初始化顶层发音人控件选择的结果，并更新顶层控件标题
     */
    @Override
    public void init(SpeakerInfo mSelectedSpeaker) {
        // The parameter shadows the field, and only the assignment through this writes the field,
        // so every early return leaves the previous selection untouched.
        if (mSelectedSpeaker == null) return;
        if (OfflineSpeakerUtils.isOfflineVoice(mSelectedSpeaker)) {
            return;
        } else if (UserTrainVoiceUtils.isTrainVoice(mSelectedSpeaker)) {
            return;
        } else {
            boolean isSelectedContains = false;
            for (UserVoice userVoice : mUserVoiceList) {
                if (mSelectedSpeaker.equals(userVoice.getSpeakerInfo())) {
                    isSelectedContains = true;
                    break;
                }
            }
            if (!isSelectedContains) {
                // Needs a non-empty list here; when the selected speaker is missing, the first
                // entry becomes the selection.
                mSelectedSpeaker = mUserVoiceList.get(0).getSpeakerInfo();
                if (mSpeakerChosenListener != null) {
                    // 当选择发音人被删除后，顶层发音人选择控件将本地列表的第一个发音人作为其选项
                    mSpeakerChosenListener.onSpeakerChosen(mSelectedSpeaker);
                }
            }
            // Stores either the passed speaker or the fallback chosen above, then redraws so the
            // check follows it.
            this.mSelectedSpeaker = mSelectedSpeaker;
            notifyDataSetChanged();
        }
    }

    /**
     * 设置发音人选择监听
     */
    @Override
    public void setSpeakerChosenListener(ISpeakerChoosePageView.IOnSpeakerChosenListener l) {
        mSpeakerChosenListener = l;
    }

    /**
     * 清除被选的状态
     */
    @Override
    public void clearSelectedState() {
        // Clearing the field hides every check on the redraw, and any running audition is released
        // first.
        mSelectedSpeaker = null;
        mAuditionPresenter.releaseAudition();
        notifyDataSetChanged();
    }

    /**
     * 刷新发音人列表
     */
    final void notifyDataSetChanged() {
        // Guards against calls made before initView assigns the adapter.
        if (mAdapter != null)
            mAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新发音人选择页面
     */
    @Override
    public void refresh() {
        // If the current speaker is a trained or offline voice, the previous selection is kept and
        // is still checked below.
        SpeakerInfo currentSpeaker = CurrentSpeakerManager.getInstance().getCurrentSpeaker();
        if (!UserTrainVoiceUtils.isTrainVoice(currentSpeaker) && !OfflineSpeakerUtils
                .isOfflineVoice(currentSpeaker)) {
            mSelectedSpeaker = currentSpeaker;
        }
        if (mSelectedSpeaker != null) {
            // 刷新处理：选择在线发音人页面刷新时，如果上次选择的发音人已被删除，需要更新顶层控件标题
            UserVoiceManager voiceManager = UserVoiceManager.getInstance();
            // Checks against the manager's current list, not mUserVoiceList, because initData
            // reloads that copy only at the end.
            List<UserVoice> speakerInfoList = voiceManager.getUserVoiceList();
            boolean isSelectedContains = false;
            for (UserVoice userVoice : speakerInfoList) {
                if (mSelectedSpeaker.equals(userVoice.getSpeakerInfo())) {
                    isSelectedContains = true;
                }
            }
            if (!isSelectedContains) {
                // Same non-empty precondition as in init: the first entry replaces a selection
                // that is no longer listed.
                mSelectedSpeaker = speakerInfoList.get(0).getSpeakerInfo();
                if (mSpeakerChosenListener != null) {
                    mSpeakerChosenListener.onSpeakerChosen(mSelectedSpeaker);
                }
            }
        }
        // Reloads last so the redraw shows both the new list and the possibly replaced selection.
        initData();
    }

    @Override
    public void destroy() {
        // Detaches SpeakerAuditionView from the presenter so no later callback reaches this view.
        mAuditionPresenter.clearController();
    }

    /**
     * 发音人试听的回调
     */
    private class SpeakerAuditionView implements SpeakerAuditionPresenter.AuditionView {

        /**
         * Of these callbacks only onAuditionError reacts; the message and loading hints are
         * ignored by this page.
         */
        @Override
        public void showErrorMessage(String msg) {
        }

        @Override
        public void showTextRes(int resId) {

        }

        @Override
        public void showLoadingHint(String msg) {

        }

        @Override
        public void hideLoadingHint() {

        }

        @Override
        public void onAuditionError() {
            // Redraws the grid so item state is re-bound after a failed audition.
            notifyDataSetChanged();
        }
    }

    /**
     * 发音人界面的RecycleView Adapter
     */
    class SpeakerAdapter extends RecyclerView.Adapter<SpeakerViewHolder> {

        @Override
        public int getItemCount() {
            // Sized from the snapshot, not the manager, so the grid matches whatever initData last
            // loaded.
            return mUserVoiceList.size();
        }

        @Override
        public SpeakerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so layout params declared on the item's root in XML are
            // not applied.
            SpeakerViewHolder holder = new SpeakerViewHolder(LayoutInflater.from(getContext())
                    .inflate(R.layout.ra_view_speaker_choose_item, null));
            return holder;
        }

        @Override
        public void onBindViewHolder(SpeakerViewHolder holder, int position) {
            // Binding is skipped when there is no context or the host activity is destroyed;
            // isDestroyed exists only from API 17, so older devices skip that check.
            if (getContext() == null) {
                return;
            }
            if (getContext() instanceof Activity) {
                Activity activity = ((Activity) getContext());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                        && activity.isDestroyed()) {
                    return;
                }
            }
            UserVoice userVoice = mUserVoiceList.get(position);
            final SpeakerInfo speakerInfo = userVoice.getSpeakerInfo();
            // Status -1024 takes the branch that loads a drawable resource id; any other status
            // loads the image URL with disk caching and a round transform.
            boolean local = userVoice.getStatus() == -1024;
            if (local) {
                // 本地发音人
                GlideWrapper.with(getContext()).load(speakerInfo.getSpeakerResId()).dontAnimate()
                        .error(R.drawable.ra_ic_speaker_portrait_default)
                        .into(holder.mSpeakerImg);
            } else {
                // 在线发音人
                GlideWrapper.with(getContext()).load(speakerInfo.getImgUrl()).diskCacheStrategy(
                        DiskCacheStrategy.ALL).dontAnimate().transform(
                        new GlideWrapper.RoundTransform(getContext()))
                        .placeholder(R.drawable.ra_ic_speaker_portrait_default)
                        .error(R.drawable.ra_ic_speaker_portrait_default)
                        .into(holder.mSpeakerImg);
            }

            // 勾选标签
            holder.mSpeakerSelectedHint
                    .setVisibility(speakerInfo.equals(mSelectedSpeaker) ? VISIBLE : View.INVISIBLE);
            // 发音人名称
            holder.mSpeakerName.setText(speakerInfo.getNickName());
            // Visibility is set on every bind because recycled holders keep the state of the
            // position they showed before.
            holder.mSpeakerDesc.setVisibility(View.VISIBLE);
            // An empty tag shows "新闻" as the default description; otherwise the tag is shown as
            // is.
            if (StringUtils.isEmpty(speakerInfo.getTag())) {
                holder.mSpeakerDesc.setText("新闻");
            } else {
                holder.mSpeakerDesc.setText(speakerInfo.getTag());
            }

            // Uses the nickname as the accessibility label for the whole item.
            holder.mRoot.setContentDescription(speakerInfo.getNickName());
            holder.mRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // speakerInfo is captured per bind, so the listener always refers to the
                    // speaker at this position when it was bound.
                    mSelectedSpeaker = speakerInfo;
                    // 检测网络状态
                    if (!IflyEnviroment.isNetworkAvailable()) {
                        // No network only shows a toast; the selection and the listener call still
                        // go ahead.
                        ToastUtils.toast(getContext(), "网络未连接");
                    }
                    // Redraws every item so the previously checked speaker loses its mark.
                    OnlineSpeakerChoosePageView.this.notifyDataSetChanged();
                    if (mSpeakerChosenListener != null) {
                        mSpeakerChosenListener.onSpeakerChosen(speakerInfo);
                    }
                    // Only speaker id "18" records this operation event.
                    if ("18".equals(speakerInfo.getSpeakerId())) {
                        DataStatisticsHelper.recordOpEvent("FT06020");
                    }
                }
            });

            //是否需要解锁
            if (!SpeakerUnlockHelper.isNeedUnlockSpeaker(speakerInfo)) {
                // Set in both branches because recycled holders may still show the unlock icon
                // from another speaker.
                holder.mSpeakerUnlock.setVisibility(View.GONE);
            } else {
                holder.mSpeakerUnlock.setVisibility(View.VISIBLE);
            }

            //如果是付费发音人则需要显示标签
            if (speakerInfo.getVip() != null) {
                // Vip "2" shows SVIP and "1" shows VIP; any other non-null value, such as "0", and
                // null both hide the label.
                holder.mTvNewFlag.setVisibility(VISIBLE);
                if ("2".equals(speakerInfo.getVip())) {          // SVIP
                    holder.mTvNewFlag.setText("SVIP");
                } else if ("1".equals(speakerInfo.getVip())) {   // VIP
                    holder.mTvNewFlag.setText("VIP");
                } else {
                    holder.mTvNewFlag.setVisibility(GONE);
                }
            } else {
                holder.mTvNewFlag.setVisibility(GONE);
            }

            // Applies the current skin to the freshly bound item view.
            SkinManager.getInstance().applySkin(holder.itemView, true);
        }
    }

    /**
     * 发音人项的佐持器
     */
    private class SpeakerViewHolder extends RecyclerView.ViewHolder {

        public ImageView mSpeakerPlayingAnimation;
        public ImageView mSpeakerImg;
        public ImageView mSpeakerSelectedHint;
        public ImageView mSpeakerUnlock;
        public TextView mSpeakerName;
        public TextView mSpeakerDesc;
        public ImageView mSpeakerPlayShadow;
        public View mRoot;
        View mOfflineHint;
        TextView mTvNewFlag;

        /**
         * Views are looked up once per holder so each bind reuses them instead of searching the
         * tree again.
         */
        SpeakerViewHolder(View root) {
            super(root);
            mRoot = root;
            mSpeakerImg = (ImageView) root.findViewById(R.id.speaker_img);
            mSpeakerPlayingAnimation = (ImageView) root
                    .findViewById(R.id.speaker_play_state_animation);
            mSpeakerSelectedHint = (ImageView) root.findViewById(R.id.speaker_selected_hint);
            mSpeakerUnlock = (ImageView) root.findViewById(R.id.speaker_img_unlock);
            mSpeakerName = (TextView) root.findViewById(R.id.speaker_name);
            mSpeakerDesc = (TextView) root.findViewById(R.id.speaker_desc);
            mSpeakerPlayShadow = (ImageView) root.findViewById(R.id.speaker_img_shadow);
            mOfflineHint = root.findViewById(R.id.offline_hint);
            mTvNewFlag = (TextView) root.findViewById(R.id.iv_online_speaker_new_flag);
        }
    }
}
