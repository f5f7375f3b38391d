/*
 * Shows the voices from UserVoiceManager in a three-span grid and tracks which speaker is
 * selected. The constructor wires the audition presenter, builds the RecyclerView and loads the
 * voices. After that, the selection changes through cell taps (SpeakerClickListener), audition,
 * refreshData and stopAudition, and each of these ends by rebinding every cell. When the requested
 * or recent speaker is not among the voices, the first voice is chosen instead and the
 * AuditionCallback receives it. bindHolder draws each cell: portrait, name, description, selected
 * hint, lock icon and VIP badge.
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
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.voice.UserVoiceManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionContract;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerAuditionPresenter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.SpeakerUnlockChecker;
import com.iflytek.readassistant.biz.data.voice.UserVoice;
import com.iflytek.readassistant.biz.voicemake.util.VoiceMakeHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.ImageLoader;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择发音人的View。
 */
public class SpeakerListView extends FrameLayout implements SpeakerAuditionContract {
	public static final String TAG = "OnlineSpeakerChoosePageView";
	
	private RecyclerView recyclerView;
	/**
	 * Backing list read directly by the adapter; loadVoices replaces its contents in place, so the
	 * adapter never needs a new list.
	 */
	private ArrayList<UserVoice> voices = new ArrayList<>();
	private SpeakerAdapter adapter;
	
	/** 当前选中的发音人 */
	SpeakerInfo selectedSpeaker;

	/** 用于处理发音人试听逻辑 */
	private SpeakerAuditionPresenter auditionPresenter =
			new SpeakerAuditionPresenter();

	/**
	 * Package-private so SpeakerClickListener can call it; may be null, and every caller shown
	 * here checks before use.
	 */
	AuditionCallback auditionCallback;
	private float offset;

	public SpeakerListView(Context context) {
		super(context);
		// Presenter events go to AuditionViewImpl until destroy clears the controller.
		auditionPresenter.setController(new AuditionViewImpl());
		initViews(context);
		// Runs after initViews so the adapter exists and the notify actually rebinds the grid.
		loadVoices();
	}

	private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		CustomGridLayoutManager layoutManager = new CustomGridLayoutManager(context, 3);
		layoutManager.setScrollEnabled(false);
		recyclerView.setLayoutManager(layoutManager);
		adapter = new SpeakerAdapter();
		recyclerView.setAdapter(adapter);
	}

	/**
	 * Clears first so the list mirrors the manager's current voices without duplicates from an
	 * earlier load.
	 */
	private void loadVoices() {
		voices.clear();
		List<UserVoice> offlineVoices = UserVoiceManager.getInstance().getVoices();
		voices.addAll(offlineVoices);
		notifyAdapterChanged();
	}

	/**
	 * Selects the given speaker in the grid. Null speakers, and speakers for which isPurextts or
	 * isPttSpeaker is true, return early and leave the selection unchanged. Otherwise a linear
	 * equals scan looks for the speaker among voices. For example, with voices [A, B], audition(B)
	 * selects B with no callback, while audition(C) selects A and calls onAuditionSpeakerReady(A).
	 * An empty list returns without changing anything.
	 */
	@Override
	public void audition(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return;
		}
		if (OfflineVoiceHelper.isPurextts(speakerInfo)) {
			return;
		}
		if (VoiceMakeHelper.isPttSpeaker(speakerInfo)) {
			return;
		}
		boolean contains = false;
		for (UserVoice voice : voices) {
			if (speakerInfo.equals(voice.getSpeakerInfo())) {
				contains = true;
				break;
			}
		}

		// 发音人不在列表里时改选第一个
		if (!contains) {
			// Falls back to the first voice and tells the callback. With an empty voice list there
			// is nothing to fall back to, so it returns.
			if (voices.isEmpty()) {
				return;
			}
			speakerInfo = voices.get(0).getSpeakerInfo();
			if (auditionCallback != null) {
				auditionCallback.onAuditionSpeakerReady(speakerInfo);
			}
		}

		// update ui
		this.selectedSpeaker = speakerInfo;
		// Rebinds all cells so only the new selection shows the hint.
		notifyAdapterChanged();
	}

	@Override
	public void setAuditionCallback(AuditionCallback callback) {
		this.auditionCallback = callback;
	}

	/**
	 * Clears the selection, releases the presenter's audition and rebinds, so no cell shows the
	 * selected hint.
	 */
	@Override
	public void stopAudition() {
		selectedSpeaker = null;
		auditionPresenter.releaseAudition();
		notifyAdapterChanged();
	}

	/**
	 * Package-private so SpeakerClickListener can trigger a full rebind. The null check covers
	 * calls made before initViews has created the adapter.
	 */
	final void notifyAdapterChanged() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * Uses SpeakerManager's recent speaker as the selection unless it is a PTT or isPurextts
	 * speaker, in which case the previous selection stays. A selection that is not among
	 * UserVoiceManager's current voices falls back to the first voice, and the callback is told.
	 * For example, with recent speaker C and voices [A, B], the selection becomes A and the
	 * callback gets A. It checks against the manager's fresh list, not the cached voices, because
	 * loadVoices only runs at the end.
	 */
	@Override
	public void refreshData() {
		SpeakerInfo newSpeaker = SpeakerManager.getInstance().getRecentSpeaker();
		if (!VoiceMakeHelper.isPttSpeaker(newSpeaker) && !OfflineVoiceHelper.isPurextts(newSpeaker)) {
			selectedSpeaker = newSpeaker;
		}
		if (selectedSpeaker != null) {
			List<UserVoice> userVoices = UserVoiceManager.getInstance().getVoices();
			boolean contains = false;
			for (UserVoice voice : userVoices) {
				if (selectedSpeaker.equals(voice.getSpeakerInfo())) {
					contains = true;
				}
			}
			if (!contains) {
				selectedSpeaker = userVoices.get(0).getSpeakerInfo();
				if (auditionCallback != null) {
					auditionCallback.onAuditionSpeakerReady(selectedSpeaker);
				}
			}
		}
		loadVoices();
	}

	/**
	 * Detaches AuditionViewImpl so the presenter stops calling back into this view.
	 */
	@Override
	public void destroy() {
		auditionPresenter.clearController();
	}

	/**
	 * Only audition errors matter here: they rebind the grid. Every other presenter callback is
	 * ignored.
	 */
	private class AuditionViewImpl implements SpeakerAuditionPresenter.AuditionView {

		@Override
		public void onAuditionError() {
			notifyAdapterChanged();
		}

		@Override
		public void hideLoadingHint() {
		}

		@Override
		public void showTextRes(int state) {
		}

		@Override
		public void showErrorMessage(String message) {
		}

		@Override
		public void showLoadingHint(String failDesc) {
		}
	}

	/**
	 * Looks up each cell's child views once per inflated row, so binding does not search the view
	 * tree again.
	 */
	private class SpeakerViewHolder extends RecyclerView.ViewHolder {
		public View root;
		public ImageView portraitImage;
		public ImageView shadowImage;
		public ImageView playStateImage;
		public TextView nameText;
		public TextView descText;
		public ImageView selectedHint;
		public ImageView unlockImage;
		View offlineHint;
		TextView newFlagText;

		SpeakerViewHolder(View itemView) {
			super(itemView);
			root = itemView;
			portraitImage = (ImageView) itemView.findViewById(R.id.speaker_img);
			playStateImage =
					(ImageView) itemView.findViewById(R.id.speaker_play_state_animation);
			selectedHint =
					(ImageView) itemView.findViewById(R.id.speaker_selected_hint);
			unlockImage =
					(ImageView) itemView.findViewById(R.id.speaker_img_unlock);
			nameText = (TextView) itemView.findViewById(R.id.speaker_name);
			descText = (TextView) itemView.findViewById(R.id.speaker_desc);
			shadowImage =
					(ImageView) itemView.findViewById(R.id.speaker_img_shadow);
			offlineHint = itemView.findViewById(R.id.offline_hint);
			newFlagText = (TextView) itemView.findViewById(R.id.iv_online_speaker_new_flag);
		}
	}

	/**
	 * Adapter over the outer voices list, one cell per voice. speakerListView gives
	 * SpeakerClickListener access to the outer view.
	 */
	class SpeakerAdapter extends RecyclerView.Adapter {
		final SpeakerListView speakerListView = SpeakerListView.this;

		private SpeakerAdapter() {
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder,
				int position) {
			SpeakerViewHolder speakerViewHolder = (SpeakerViewHolder) holder;
			bindHolder(speakerViewHolder, position);
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return createHolder(parent, viewType);
		}

		@Override
		public int getItemCount() {
			return voices.size();
		}

		/**
		 * Has a single view type, so typeIndex is ignored. Inflating with a null parent means the
		 * item layout's root layout_ attributes are not applied.
		 */
		public SpeakerViewHolder createHolder(ViewGroup viewGroup, int typeIndex) {
			final SpeakerViewHolder holder = new SpeakerViewHolder(
					LayoutInflater.from(getContext()).inflate(
							R.layout.ra_view_speaker_choose_item, null));
			return holder;
		}

		/**
		 * Returns without binding when there is no context, or when the context is an Activity
		 * that is already destroyed. The destroyed check needs API 17, where isDestroyed was
		 * added, and it runs before any image load starts.
		 */
		public void bindHolder(final SpeakerViewHolder holder, final int dataIndex) {
			if (getContext() == null) return;
			if (getContext() instanceof Activity) {
				Activity activity = (Activity) getContext();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
					if (activity.isDestroyed()) return;
				}
			}
			UserVoice voice =  voices.get(dataIndex);
			final SpeakerInfo speakerInfo = voice.getSpeakerInfo();
			// Status -1024 loads a local resource id. Every other status loads a URL through the disk
			// cache, with a placeholder.
			boolean isOfflineOrOnLine = voice.getStatus() == -1024;

			if (isOfflineOrOnLine) {
				ImageLoader.with(getContext())
						.load(speakerInfo.getSpeakerResId())
						.fitCenter()
						.error(R.drawable.ra_ic_speaker_portrait_default)
						.into(holder.portraitImage);
			} else {
				ImageLoader.with(getContext())
						.load(speakerInfo.getImgUrl())
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.dontAnimate()
						.transform(new ImageLoader.PortraitTransformation(getContext()))
						.placeholder(R.drawable.ra_ic_speaker_portrait_default)
						.error(R.drawable.ra_ic_speaker_portrait_default)
						.into(holder.portraitImage);
			}


			// With no selection, no cell matches, so every hint is hidden.
			boolean isSelected = speakerInfo.equals(selectedSpeaker);
			holder.selectedHint.setVisibility(isSelected ? VISIBLE : INVISIBLE);
			holder.nameText.setText(speakerInfo.getNickName());
			holder.descText.setVisibility(StringUtils2.isEmpty(speakerInfo.getDesc()) ? VISIBLE :
					VISIBLE);
			// An empty description is replaced by a fixed fallback label.
			if (StringUtils2.isEmpty(speakerInfo.getDesc())) {
				holder.descText.setText("新闻");
			} else {
				holder.descText.setText(speakerInfo.getDesc());
			}

			// Gives screen readers the nickname. A new SpeakerClickListener is made on every bind,
			// so a recycled row always acts on the speaker it currently shows.
			holder.root.setContentDescription(speakerInfo.getNickName());
			// 设置选中监听
			holder.root.setOnClickListener(new SpeakerClickListener(this, speakerInfo));

			//发音人权限判断
			boolean locked = SpeakerUnlockChecker.isSpeakerLocked(speakerInfo);
			// The lock icon follows SpeakerUnlockChecker and is set on every bind, so recycled
			// rows do not keep an old state.
			if (!locked) {
				holder.unlockImage.setVisibility(GONE);
			} else {
				holder.unlockImage.setVisibility(VISIBLE);
			}

			//发音人VIP标识
			if (speakerInfo.getVip() != null) {
				holder.newFlagText.setVisibility(VISIBLE);
				if ("2".equals(speakerInfo.getVip())) {
					holder.newFlagText.setText("SVIP");
				} else if ("1".equals(speakerInfo.getVip())) {
					holder.newFlagText.setText("VIP");
				} else {
					holder.newFlagText.setVisibility(GONE);
				}
			} else {
				holder.newFlagText.setVisibility(GONE);
			}
			// 皮肤支持
			SkinManagerFactory.getInstance().applySkin(holder.root, true);
		}

	}

}
