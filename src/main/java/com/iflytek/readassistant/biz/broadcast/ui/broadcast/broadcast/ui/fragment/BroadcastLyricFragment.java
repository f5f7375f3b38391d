/*
 * Shows the text of the document being broadcast by the shared DocumentBroadcastControllerImpl,
 * which pushes text, title and paragraph highlight into it through the IDocumentBroadcastView
 * callbacks. Chained setters configure padding, title display and the statistics flag.
 * onContentViewInflated wires the ChapterView, attaches the fragment to the controller and the
 * READ event bus, and builds a rotating hint animation, and onDestroy undoes both registrations.
 * When the current item comes from a parsed link, the text panel is hidden and the rotating hint
 * is shown instead. The hint spins only while the broadcast module reports not idle and playing.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.iflytek.readassistant.R;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.IDocumentBroadcastView;
import com.iflytek.readassistant.biz.broadcast.model.document.LoadingState;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuideHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ChapterView;
import com.iflytek.readassistant.biz.data.entities.PlayListItem;
import com.iflytek.readassistant.biz.home.main.fragment.BaseFragment;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPlayListChangedEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.route.ModuleFactory;
import com.iflytek.readassistant.route.broadcast.IBroadcastModule;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.DocumentSource;
import com.iflytek.ys.common.fontchange.base.utils.Logging;
import com.iflytek.ys.common.skin.manager.SkinManager;
import com.iflytek.ys.core.util.app.DimensionUtils;

public class BroadcastLyricFragment extends BaseFragment implements
		IDocumentBroadcastView {

	private static final String TAG = "BroadcastLyricFragment";

	private ChapterView mChapterView;
	private DocumentBroadcastControllerImpl mDocumentBroadcastController;
	/**
	 * Applied to the chapter root only in onContentViewInflated, so setPaddingBottom must be
	 * called before inflation or the padding stays 0.
	 */
	private int mPaddingBottom;
	/**
	 * When false, titles pushed by the controller are ignored.
	 */
	private boolean mNeedShowTitle;

	private ObjectAnimator mRotateAnimator;
	private View mReadAudioHint;
	private View mChapterViewRoot;
	/**
	 * Chooses which statistics event id a paragraph click records.
	 */
	boolean mSourceFlag;

	/**
	 * The controller is a singleton, so every instance of this fragment talks to the same one; the
	 * view is attached later, once its child views exist.
	 */
	public BroadcastLyricFragment() {
		mDocumentBroadcastController = DocumentBroadcastControllerImpl
				.getInstance();
	}

	/**
	 * The setters return this so they can be chained when the fragment is built; mNeedShowTitle
	 * and mSourceFlag are read on each use and may change later.
	 */
	public BroadcastLyricFragment setPaddingBottom(int paddingBottom) {
		mPaddingBottom = paddingBottom;
		return this;
	}

	public BroadcastLyricFragment setNeedShowTitle(boolean needShowTitle) {
		mNeedShowTitle = needShowTitle;
		return this;
	}

	public BroadcastLyricFragment setSourceFlag(boolean sourceFlag) {
		mSourceFlag = sourceFlag;
		return this;
	}

	@Override
	public void onContentViewInflated(View contentView) {
		mChapterViewRoot = (View) findView(contentView, R.id.chapter_view_root);
		mChapterView = (ChapterView) findView(contentView, R.id.chapter_view);
		// 34 dp converted to pixels, used for both shadow margins.
		int shadowMargin = DimensionUtils.dip2px(getContext(), 34);
		mChapterView.setShadowMargin(shadowMargin, shadowMargin);
		mReadAudioHint = (View) findView(contentView, R.id.read_audio_hint);
		mChapterView.setHighlightColor(SkinManager.getInstance()
				.getResourceManager().getColor(R.color.broadcast_lyric_highlight));
		mChapterView.setOnParaClickListener(new ChapterView.OnParaClickListener() {
			@Override
			public void onParaClick(int pos) {
				if (mSourceFlag) {
					DataStatisticsHelper.recordOpEvent("FT06006");
				} else {
					//播放页文章内容点击跳转
					DataStatisticsHelper.recordOpEvent("FT06043");
				}
				// Moves playback to the tapped paragraph position reported by ChapterView.
				DocumentBroadcastControllerImpl.getInstance().jumpToPos(pos);
				
			}
		});

		// Attached only after the views above are found, since the callbacks use mChapterView,
		// mChapterViewRoot and mReadAudioHint.
		mDocumentBroadcastController.setBroadcastView(this);

		mChapterViewRoot.setPadding(mChapterViewRoot.getPaddingLeft(),
				mChapterViewRoot.getPaddingTop(),
				mChapterViewRoot.getPaddingRight(), mPaddingBottom);

		// One full turn every 20000 ms, repeated forever with a linear interpolator so the speed
		// stays constant.
		mRotateAnimator = ObjectAnimator.ofFloat(mReadAudioHint, "rotation",
				0, 360);
		mRotateAnimator.setRepeatCount(ObjectAnimator.INFINITE);
		mRotateAnimator.setInterpolator(new LinearInterpolator());
		mRotateAnimator.setDuration(20000);

		SkinManager.getInstance().applySkin(contentView, true);

		// Lets onEventMainThread receive play state events; unregistered in onDestroy.
		EventBusManager.registerSafe(this, EventBusType.READ);

		// Sets the initial state, since playback may already be running before any read event
		// arrives.
		refreshRotate();
	}

	/**
	 * Adds a scroll listener only while the click-read guide has not been shown.
	 */
	private void initClickReadGuide() {
		if (!BroadcastGuideHelper.isClickReadGuideShown()) {
			mChapterView.addOnScrollListener(new RecyclerView.OnScrollListener() {

				private boolean mDragged;

				@Override
				public void onScrollStateChanged(RecyclerView recyclerView,
						int newState) {
					// mDragged remembers that a drag began, so the next non-dragging state, such
					// as settling or idle, is taken as the end of that drag.
					if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {

						mDragged = true;

					} else if (mDragged) {

						mDragged = false;
						BroadcastGuideHelper.isClickReadGuideShown();
					}
				}
			});
		}
	}

	/**
	 * Rotation runs only when the module is both not idle and playing; any other combination ends
	 * the animation.
	 */
	private void refreshRotate() {
		if (!((IBroadcastModule) ModuleFactory.getModule(IBroadcastModule.class)).isIdle()
				&& ((IBroadcastModule) ModuleFactory.getModule(IBroadcastModule.class)).isPlaying()) {
			startRotate();
		} else {
			stopRotate();
		}
	}

	/**
	 * Each of the five read events causes the same refresh, which reads state from the broadcast
	 * module rather than from the event; other events are ignored.
	 */
	public void onEventMainThread(EventBase event) {
		if (event instanceof ReadBeginEvent) {
			refreshRotate();
		} else if (event instanceof ReadResumeEvent) {
			refreshRotate();
		} else if (event instanceof ReadPauseEvent) {
			refreshRotate();
		} else if (event instanceof ReadFinishEvent) {
			refreshRotate();
		} else if (event instanceof ReadPlayListChangedEvent) {
			refreshRotate();
		}
	}

	/**
	 * The running check avoids start() restarting the rotation from 0 on every event.
	 */
	private void startRotate() {
		if (!mRotateAnimator.isRunning()) {
			mRotateAnimator.start();
		}
	}

	/**
	 * end() jumps to the final value of 360 degrees, which looks the same as 0. The null check
	 * covers onDestroy running before the animator was created.
	 */
	private void stopRotate() {
		if (mRotateAnimator != null) {
			mRotateAnimator.end();
		}
	}

	/**
	 * Progress, duration and buffer updates are not shown by this view.
	 */
	@Override
	public void onProgress(int cur, int total, boolean needUIUpdate) {

	}

	@Override
	public void onDurationGet(int duration, boolean isTrust) {

	}

	@Override
	public void onBufferUpdate(int bufferPercent) {

	}

	@Override
	public void setTitle(String title) {
		if (mNeedShowTitle) {
			mChapterView.setTitle(title);
		}
	}

	@Override
	public void switchPlayButtonState(boolean isBroadcasting) {
		// Auto-locate follows playback only while broadcasting.
		if (isBroadcasting) {
			mChapterView.setAutoLocateEnable(true);
		} else {
			mChapterView.setAutoLocateEnable(false);
		}
	}

	@Override
	public void setChapterTitle(String chapterTitle) {

	}

	@Override
	public void setChapterContent(String content) {
		// Link-parsed content shows the spinning hint instead of the text, but the text is still
		// passed to the ChapterView.
		boolean isUrl = isUrlParse();
		mReadAudioHint.setVisibility(isUrl ? View.VISIBLE : View.GONE);
		mChapterViewRoot.setVisibility(isUrl ? View.GONE : View.VISIBLE);

		mChapterView.setText(content);
	}

	/**
	 * 判断是否是解析链接的内容
	 */
	public boolean isUrlParse() {
		// A CommonReadable gives false for embed, user_edit or copy_read, and true for any other
		// source, including a null item or a null source. Any other readable type, or null, gives
		// false.
		AbsReadable readable = mDocumentBroadcastController.getCurrentReadable();
		if (readable instanceof CommonReadable) {
			PlayListItem playListItem = ((CommonReadable) readable)
					.getPlayListItem();
			DocumentSource documentSource = (playListItem == null) ? null
					: playListItem.getSource();
			Logging.d(TAG, "===文章来源:" + documentSource);
			if (documentSource == DocumentSource.embed
					|| documentSource == DocumentSource.user_edit
					|| documentSource == DocumentSource.copy_read) {
				return false;
			} else {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setHighlight(int paraIndex, int offset) {
		// Paragraph index and character offset are passed straight to ChapterView.
		mChapterView.setHighlightWithScroll(paraIndex, offset);
	}

	/**
	 * Chapter navigation, loading, speaker and speed states have no effect on this view.
	 */
	@Override
	public void switchPrevChapterState(boolean isEnable) {

	}

	@Override
	public void switchNextChapterState(boolean isEnable) {

	}

	@Override
	public void switchLoadingState(LoadingState state) {

	}

	@Override
	public void switchChangeSpeakerState(boolean isEnable) {

	}

	@Override
	public void switchChangeSpeedState(boolean isEnable) {

	}

	@Override
	public void switchContentPanel(boolean isContent) {
		// The text shows only when content is requested and the item is not link-parsed; otherwise
		// the hint shows, so exactly one of the two is visible.
		if (isContent && !isUrlParse()) {
			mChapterViewRoot.setVisibility(View.VISIBLE);
			mReadAudioHint.setVisibility(View.GONE);
		} else {
			mChapterViewRoot.setVisibility(View.GONE);
			mReadAudioHint.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Detaching stops controller callbacks from reaching this destroyed fragment, and
		// stopRotate ends the infinite animator.
		mDocumentBroadcastController.unsetBroadcastView(this);
		stopRotate();
		EventBusManager.unregisterSafe(this, EventBusType.READ);
	}

	@Override
	public int getContentLayoutId() {
		// The layout must contain chapter_view_root, chapter_view and read_audio_hint, which are
		// looked up in onContentViewInflated.
		return R.layout.ra_fragment_broadcast_lyric;
	}
}
