/*
 * Shows a three-column grid for choosing among the user's trained voices. initData reads the
 * trained voices into mUserVoiceList and builds the adapter list: one entry cell first, then one
 * cell per voice. Clicking a voice cell may first require password verification, depending on the
 * source of the content being read; handleSpeakerClick then stores the choice, tells the listener
 * and records a statistics event. Cells read mSelectedSpeaker and the audition presenter's current
 * speaker while binding, so every change to either ends with a full adapter refresh.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.ISpeakerChoosePageView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockHelper;
import com.iflytek.readassistant.biz.data.voice.PlayListItem;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.model.manager.UserTrainVoiceManager;
import com.iflytek.readassistant.biz.voicemake.ui.dialogs.UserVoiceLockChecker;
import com.iflytek.readassistant.biz.voicemake.utils.UserTrainVoiceUtils;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.CommonViewAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.IItemDelegate;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;
import com.iflytek.readassistant.dependency.base.ui.view.recyclerview.ItemDataListBuilder;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.NovelItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.model.StorageType;
import com.iflytek.ys.common.glidewrapper.GlideWrapper;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.ToastUtils;
import com.iflytek.ys.core.util.common.ArrayUtils;
import com.iflytek.ys.core.util.system.IflyEnviroment;

import java.util.ArrayList;
import java.util.List;

public class CopySpeakerChoosePageView extends FrameLayout implements ISpeakerChoosePageView {
    public static final String TAG = "CopySpeakerChoosePageView";
    /**
     * View types for the adapter; the TYPE_ENTRY cell carries null data and is always added first.
     */
    public static final int TYPE_ENTRY = 0;
    public static final int TYPE_SPEAKER = 1;
    private RecyclerView mSpeakerChooser;
    private CommonViewAdapter mAdapter;
    private IOnSpeakerChosenListener mSpeakerChosenListener;
    /**
     * Emptied and refilled on each initData, and searched by init, so init can only match voices
     * that were loaded by the last refresh.
     */
    private ArrayList<UserVoice> mUserVoiceList = new ArrayList<>();
    /**
     * Compared with equals while binding to show the selected hint; null means no voice is marked.
     */
    SpeakerInfo mSelectedSpeaker;
    SpeakerAuditionPresenter mAuditionPresenter = new SpeakerAuditionPresenter();

    public CopySpeakerChoosePageView(Context context) {
        super(context);
        // The controller is attached before the data is built, so presenter callbacks can redraw
        // the grid from the start; destroy detaches it.
        mAuditionPresenter.setController(new SpeakerAuditionView());
        initView(context);
        initData();
    }


    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);
        mSpeakerChooser = (RecyclerView) findViewById(R.id.recycler_view);
        // With three columns the entry cell takes the first slot, so trained voices fill the rest
        // of the first row and then later rows.
        final CustomGridLayoutManager customGridLayoutManager = new CustomGridLayoutManager(context, 3);
        //取消滚动
        customGridLayoutManager.setScrollEnabled(false);
        mSpeakerChooser.setLayoutManager(customGridLayoutManager);

        mAdapter = new CommonViewAdapter();
        mSpeakerChooser.setAdapter(mAdapter);
    }


    @SuppressWarnings("unchecked")
    private void initData() {
        // Clearing first stops a refresh from duplicating voices that were already in the list.
        mUserVoiceList.clear();
        List<UserVoice> voiceList = UserTrainVoiceManager.getInstance().getTrainedVoices();
        if (!ArrayUtils.isEmpty(voiceList)) {
            mUserVoiceList.addAll(voiceList);
        }

        ItemDataListBuilder builder = ItemDataListBuilder.newBuilder();
        // The entry cell is added even when no voices are trained, so the list always holds at
        // least one item.
        builder.addType(TYPE_ENTRY, null);
        if (!ArrayUtils.isEmpty(mUserVoiceList)) {
            //追加
            //一键复制的发音人
            builder.addType(TYPE_SPEAKER, mUserVoiceList);
        }
        notifyDataSetChanged();
        mAdapter.setItemDataList(builder.build());
        mAdapter.notifyDataSetChanged();

        mAdapter.registerItemDelegate(TYPE_ENTRY, new IItemDelegate<CopyVoiceEntryView, Object>() {
            @Override
            protected CopyVoiceEntryView onCreateItemView(Context context, ViewGroup parentView) {
                return new CopyVoiceEntryView(context);
            }
        });


        mAdapter.registerItemDelegate(TYPE_SPEAKER, new IItemDelegate<CopyVoiceChooseView, UserVoice>() {

            @Override
            protected CopyVoiceChooseView onCreateItemView(Context context, ViewGroup parentView) {
                return new CopyVoiceChooseView(context);
            }

            @Override
            protected void onBindData(CopyVoiceChooseView itemView, UserVoice data, ItemData itemData, int position) {
                super.onBindData(itemView, data, itemData, position);
                final SpeakerInfo speakerInfo = data.getSpeakerInfo();
                GlideWrapper.with(CopySpeakerChoosePageView.this.getContext()).load(speakerInfo.getImgUrl())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontAnimate()
                        .transform(new GlideWrapper.RoundTransform(CopySpeakerChoosePageView.this.getContext()))
                        .placeholder(R.drawable.ra_ic_speaker_portrait_default)
                        .error(R.drawable.ra_ic_speaker_portrait_default)
                        .into(itemView.speakerImage);

                // If mSelectedSpeaker is null or equals no loaded voice, every cell hides its
                // hint.
                itemView.selectedHintImage.setVisibility(speakerInfo.equals(mSelectedSpeaker) ? View.VISIBLE : View.INVISIBLE);

                itemView.nameText.setText(speakerInfo.getNickName());
                itemView.descText.setVisibility(View.GONE);
                // Sets the content description of the page, not of the cell, so after a bind pass
                // it holds the nickname of the last cell bound.
                CopySpeakerChoosePageView.this.setContentDescription(speakerInfo.getNickName());
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The current readable decides whether verification is needed. For
                        // example, a novel chapter whose source is not file_system is chosen
                        // directly, while a local-file chapter or one with no novel item goes
                        // through checkPassword.
                        AbsReadable readable = DocumentBroadcastControllerImpl.getInstance().getCurrentReadable();
                        if (readable instanceof ChapterReadable) {
                            NovelItem novelItem = ((ChapterReadable) readable).getNovelItem();
                            if (null != novelItem && StorageType.file_system != novelItem.getSource()) {
                                // 非本地文件的书籍可以直接播放
                                handleSpeakerClick(speakerInfo);
                            } else {
                                // ugc有密码校验
                                checkPassword(speakerInfo);
                            }
                        } else {
                            // Without a history item there is no source to test, so the voice is
                            // chosen without verification.
                            PlayListItem playListItem = readable.asHistory();
                            if (null == playListItem) {
                                handleSpeakerClick(speakerInfo);
                                return;
                            }
                            if (DocumentSourceUtils.isUGCArticle(playListItem.getSource())) {
                                // ugc有密码校验
                                checkPassword(speakerInfo);
                            } else {
                                // 非ugc文章可以直接播放
                                handleSpeakerClick(speakerInfo);
                            }
                        }
                    }
                });

                // Only the cell whose voice the presenter is currently auditioning shows the
                // shadow and the animated portrait.
                if (mAuditionPresenter.isCurrentSpeaker(speakerInfo)) {
                    itemView.shadowImage.setVisibility(View.VISIBLE);
                    itemView.playStateImage.setVisibility(View.VISIBLE);
                    SkinManager.with(itemView.playStateImage).addViewAttrs(
                            "src", R.drawable.ra_animation_broadcast_portrait
                    ).applySkin(false);
                    // The skin call sets the animation source first; the drawable is started only
                    // if it is an AnimationDrawable.
                    Drawable drawable = itemView.playStateImage.getDrawable();
                    if (drawable instanceof AnimationDrawable) {
                        ((AnimationDrawable) drawable).start();
                    }
                } else {
                    itemView.shadowImage.setVisibility(View.GONE);
                    itemView.playStateImage.setVisibility(View.GONE);

                    itemView.shadowImage.setVisibility(View.GONE);
                    itemView.offlineHintView.setVisibility(GONE);
                }
                // The lock icon follows SpeakerUnlockHelper for each bind, so a voice that becomes
                // unlocked loses the icon on the next refresh.
                if (!SpeakerUnlockHelper.isNeedUnlockSpeaker(speakerInfo)) {
                    // 不需要解锁发音人
                    itemView.unlockImage.setVisibility(View.GONE);
                } else {
                    itemView.unlockImage.setVisibility(View.VISIBLE);
                }
                // Applied after all visibility changes so the skin covers the cell's final state.
                SkinManager.getInstance().applySkin(itemView, true);
            }
        });
    }


    /**
     * 校验密码
     */
    final void checkPassword(final SpeakerInfo speaker) {
        // handleSpeakerClick runs only from onVerifySuccess; if verification does not succeed, the
        // selection and listener are left untouched.
        UserVoiceLockChecker.create(getContext()).setDialog(
                new UserVoiceLockChecker.VoiceLockCallback() {
                    @Override
                    public void onVerifySuccess() {
                        super.onVerifySuccess();
                        handleSpeakerClick(speaker);
                    }
                }
        ).checkSpeaker(speaker);
    }

    final void handleSpeakerClick(SpeakerInfo speaker) {
        // The selection is stored before the network check, so the cell is marked even when
        // offline.
        mSelectedSpeaker = speaker;
        //网络是否可用
        if (!IflyEnviroment.isNetworkAvailable()) {
            // Being offline only shows a toast; it does not stop the redraw, the listener call or
            // the statistics event below.
            ToastUtils.toast(this.getContext(), "网络未连接");
        }
        notifyDataSetChanged();
        // 通知发音人点击的事件
        if (mSpeakerChosenListener != null) {
            mSpeakerChosenListener.onSpeakerChosen(mSelectedSpeaker);
        }
        DataStatisticsHelper.recordOpEvent("FT06053");
    }


    @Override
    public void init(SpeakerInfo speaker) {
        // A null or untrained speaker leaves any earlier selection as it was.
        if (speaker == null) {
            return;
        }
        if (!UserTrainVoiceUtils.isTrainVoice(speaker)) {
            return;
        }
        boolean hasTrainVoice = false;
        // Linear search by equals over the loaded voices; it stops at the first match.
        for (UserVoice userVoice : mUserVoiceList) {
            if (speaker.equals(userVoice.getSpeakerInfo())) {
                hasTrainVoice = true;
                break;
            }
        }
        // The listener is called only when a substitute replaces the requested speaker, not when
        // the requested one is found.
        if (!hasTrainVoice) {
            // Falls back to the first loaded voice; with no loaded voices nothing is selected.
            if (mUserVoiceList.isEmpty()) {
                return;
            }
            // Example: requested voice C is trained but the loaded list is [A, B]; A becomes
            // selected and the listener receives A.
            speaker = mUserVoiceList.get(0).getSpeakerInfo();
            // 回调发音人信息
            if (mSpeakerChosenListener != null) {
                mSpeakerChosenListener.onSpeakerChosen(speaker);
            }
        }
        mSelectedSpeaker = speaker;
        notifyDataSetChanged();
    }


    @Override
    public void refresh() {
        // Reloads the voices but keeps mSelectedSpeaker, so a selected voice that is still trained
        // stays marked after the rebuild.
        initData();
    }

    @Override
    public void setSpeakerChosenListener(IOnSpeakerChosenListener listener) {
        mSpeakerChosenListener = listener;
    }

    @Override
    public void clearSelectedState() {
        // Releasing the audition as well as clearing the selection lets the redraw remove both the
        // selected hint and the playing animation.
        mSelectedSpeaker = null;
        mAuditionPresenter.releaseAudition();
        notifyDataSetChanged();
    }

    /**
     * Redraws every cell, because selection and audition state are read during binding and not
     * stored in the cells.
     */
    private void notifyDataSetChanged() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void destroy() {
        // Detaches the presenter from this view so its callbacks no longer reach the grid.
        mAuditionPresenter.clearController();
    }

    /**
     * Message and refresh requests from the presenter are ignored; only onAuditionError has an effect,
     * redrawing the grid.
     */
    private class SpeakerAuditionView implements SpeakerAuditionPresenter.AuditionView {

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
            // Redrawing lets the audition state be read again, so a cell can drop its animation if
            // its voice is no longer the current one.
            notifyDataSetChanged();
        }
    }
}
