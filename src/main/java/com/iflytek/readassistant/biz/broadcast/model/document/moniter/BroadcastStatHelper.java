/*
 * Turns read-session events from the event bus into statistics records for the listening feature.
 * When a session starts or resumes, its attributes are captured into instance fields: start time,
 * document type, speaker, speed, background music, broadcast mode and, for server articles, the
 * article id. A session ends when it pauses, completes or finishes, or when a new one begins while
 * it is still open. The elapsed session is then reported as an FT06019 event, an FT11004
 * per-document detail record and, conditionally, a user-action record, after which the fields are
 * reset. A single lazily created instance registers itself on the READ bus when first built.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.moniter;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.bgmusic.model.BackgroundMusicManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.CurrentSpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastControllerImpl;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.ChapterReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.vip.UserActionDataManager;
import com.iflytek.readassistant.biz.broadcast.utils.OfflineSpeakerUtils;
import com.iflytek.readassistant.biz.data.utils.ArticleUtils;
import com.iflytek.readassistant.biz.data.utils.MetaDataUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadCompleteEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.utils.DocumentSourceUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBase;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.IflySetting;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logging;

import java.util.HashMap;

/**
 * 听一听统计帮助类
 */
public class BroadcastStatHelper {
	private static final String TAG = "BroadcastStatHelper";
	public static final String KEY_PLAY_TOTAL_TIME = "play_total_time.key";

	/**
	 * True only between startStat and the next reset; together with a positive mStartTime it
	 * decides whether a closing event has an open session to report.
	 */
	private boolean mIsPlaying = false;
	private long mStartTime;
	private String mArticleId;
	/**
	 * Document type code sent as d_type: "4" for chapters, otherwise derived from the play-list
	 * item's source, and "0" whenever nothing has been set.
	 */
	private String mType = "0"; // 默认type为0
	private SpeakerInfo mSpeakerInfo;
	private int mSpeed;
	private String mBackgroundMusicId = null;// 背景音乐id
	private BroadcastMode mBroadcastMode = BroadcastMode.ORDER;// 播报模式

	/**
	 * Built lazily by getInstance with double-checked locking; volatile so other threads see the
	 * fully constructed instance.
	 */
	private static volatile BroadcastStatHelper sInstance;

	private BroadcastStatHelper() {
        // Because registration happens here, no read events are received until getInstance has
        // been called once.
        EventBusManager.register(this, EventBusType.READ);
	}

	public static BroadcastStatHelper getInstance() {
		if(sInstance == null) {
			synchronized (BroadcastStatHelper.class) {
				if(sInstance == null) {
                    sInstance = new BroadcastStatHelper();
				}
			}
		}
		return sInstance;
	}

	/**
	 * A begin closes any open session and opens a new one, while pause and complete/finish close
	 * the session and then push user-action data. A resume opens a fresh session without reporting
	 * what came before.
	 */
	public void onEventMainThread(EventBase eventBase) {
		if(eventBase instanceof ReadBeginEvent) {
            handleSessionBegin();
		} else if(eventBase instanceof ReadPauseEvent) {
			ReadPauseEvent pauseEvent = (ReadPauseEvent) eventBase;
            handleSessionPause(pauseEvent);
			//上报一次用户行为数据
			UserActionDataManager.getInstance().sendUserActionDataRequest();
		} else if(eventBase instanceof ReadCompleteEvent || eventBase instanceof ReadFinishEvent){
            handleSessionComplete();
			//上报一次用户行为数据
			UserActionDataManager.getInstance().sendUserActionDataRequest();
		} else if(eventBase instanceof ReadResumeEvent) {
            handleSessionResume();
		}
	}

	/**
	 * Restores every field to the same defaults the field initializers give.
	 */
	private void reset() {
		mIsPlaying = false;
		mStartTime = 0;
		mArticleId = null;
		mType = "0";
		mSpeakerInfo = null;
		mSpeed = 0;
		mBackgroundMusicId = null;
		mBroadcastMode = BroadcastMode.ORDER;
	}

	/**
	 * Writes the FT11004 detail record for the current readable, using mStartTime and the current
	 * time as the window. Chapters are recorded directly with type "4" and no source, id or URL,
	 * and common readables go through ArticleStatisticsHelper with article info rebuilt from the
	 * item's metadata. Any other readable, including null, records nothing.
	 */
	private void recordBroadcastDetail() {
		AbsReadable readable = DocumentBroadcastControllerImpl.getInstance()
				.getCurrentReadable();

		String speakerId = null;
		if (mSpeakerInfo != null) {
			speakerId = mSpeakerInfo.getSpeakerId();
		}

		String readContent = null;
		if (readable != null) {
			readContent = readable.getReadContent();
		}

		// 如果是小说
		if (readable instanceof ChapterReadable) {
			// d_duration is now minus mStartTime in milliseconds, so a start of 1000 and a now of
			// 6000 give "5000". d_text_length is "0" for null or empty content and otherwise its
			// length, so "abc" gives "3".
			DataStatisticsHelper.recordOpEvent(
					"FT11004",
					EventExtraBuilder
							.newBuilder()
							.setExtra("d_type",
									"4")
							.setExtra("d_source", null)
							.setExtra("d_article_id", null)
							.setExtra("d_title",
									readable.getTitle())
							.setExtra("d_url", null)
							.setExtra(
									"d_duration",
									String.valueOf(System.currentTimeMillis()
											- mStartTime))
							.setExtra("d_starttime",
									String.valueOf(mStartTime))
							.setExtra("d_endtime",
									String.valueOf(System.currentTimeMillis()))
							.setExtra("d_speaker",
									speakerId)
							.setExtra(
									"d_text_length",
									StringUtils.isEmpty(readContent) ? "0"
											: "" + readContent.length())
							.build());
		} else if (readable instanceof CommonReadable) {
			CommonReadable commonReadable = (CommonReadable) readable;
			// 普通文档采用文章播报统计打点
			ArticleStatisticsHelper.recordArticleBroadcastActionEvent(
					"FT11004",
					ArticleUtils.generateArticleInfo(commonReadable
							.getPlayListItem().getMetaData()), speakerId,
					mStartTime,
					StringUtils.isEmpty(readContent) ? "0" : "" + readContent
							.length(), commonReadable.getPlayListItem()
							.getSource());
		}
	}

	/**
	 * Reports the open session together with the pause outcome, then always resets, so a second
	 * pause with no new start in between reports nothing.
	 */
	private void handleSessionPause(ReadPauseEvent pauseEvent) {
		Logging.d(TAG, "handleSessionPause()");

		// Nothing is reported when no session is open, for example after an introduction began or
		// after an earlier close.
		if(mIsPlaying && mStartTime > 0) {
			long now = System.currentTimeMillis();
			// 打点记录本次的时长、doc的type
			HashMap<String, String> extras = new HashMap<String, String>();
			extras.put("d_starttime", "" + mStartTime);
			extras.put("d_endtime", "" + now);
			extras.put("d_type", "" + mType);
			String speakerName = null;
			String speakerId = null;
			if(mSpeakerInfo != null) {
				// When mSpeakerInfo is null, which includes type "3" documents, both d_speaker and
				// speakerId stay null.
				speakerName = OfflineSpeakerUtils.getDistinctSpeakerName(mSpeakerInfo);
				speakerId = mSpeakerInfo.getSpeakerId();
			}
			extras.put("d_speaker", speakerName);
			extras.put("d_speed", "" + mSpeed);
			extras.put("d_background_music", mBackgroundMusicId);
            extras.put("d_broadcast_mode", mBroadcastMode.name().toLowerCase());
            // 分别打点
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable) {
                extras.put("d_mode_novel", mBroadcastMode.name().toLowerCase());
            } else {
                extras.put("d_mode_article", mBroadcastMode.name().toLowerCase());
            }
			// 记忆播完当前文章后停止的设置
			if (CountdownManager.getInstance().isAfterCurrentArticle()
					&& CountdownManager.getInstance().isRememberAfterArticle()) {
				extras.put("d_remember_after", "0");
			} else {
				extras.put("d_remember_after", "1");
			}

            // 中断与成功都算成功
            if(pauseEvent.isInterrupt()) {
                extras.put("d_status", "success");
                extras.put("d_errorcode", "000000");
            } else if(!TextUtils.isEmpty(pauseEvent.getErrorCode())) {
                extras.put("d_status", "error");
                extras.put("d_errorcode", pauseEvent.getErrorCode());
            } else {
                extras.put("d_status", "success");
                extras.put("d_errorcode", "000000");
            }
			DataStatisticsHelper.recordOpEvent("FT06019", extras);
			Logging.d(TAG, "handleSessionPause() record broadcast info, extra = " + extras);

			recordBroadcastDetail();

			// The user-action record is written only when the float stored under
			// KEY_PLAY_TOTAL_TIME, 0 when unset, is at least the session length in milliseconds.
			// The if has no braces, so it guards only the call that follows.
			if(IflySetting.getInstance().getFloat(KEY_PLAY_TOTAL_TIME, 0) >= now - mStartTime)
			// 记录用户行为数据
			UserActionManager.getInstance().recordBroadcastAction(mArticleId, mType, speakerId, speakerName, "" + mStartTime, "" + now, null);
		}

		reset();
	}

	/**
	 * Produces the same report as a pause, but status is always success with code 000000, since no
	 * error information is available here.
	 */
	private void handleSessionComplete() {
		Logging.d(TAG, "handleSessionComplete()");

		if(mIsPlaying && mStartTime > 0) {
			long now = System.currentTimeMillis();
			// 打点记录本次的时长、doc的type
			HashMap<String, String> extras = new HashMap<String, String>();
			extras.put("d_starttime", "" + mStartTime);
			extras.put("d_endtime", "" + now);
			extras.put("d_type", "" + mType);
			String speakerName = null;
			String speakerId = null;
			if (mSpeakerInfo != null) {
				speakerName = OfflineSpeakerUtils.getDistinctSpeakerName(mSpeakerInfo);
				speakerId = mSpeakerInfo.getSpeakerId();
			}
            // 分别打点
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable) {
                extras.put("d_mode_novel", mBroadcastMode.name().toLowerCase());
            } else {
                extras.put("d_mode_article", mBroadcastMode.name().toLowerCase());
            }
			// 记忆播完当前文章后停止的设置
			if (CountdownManager.getInstance().isAfterCurrentArticle()
					&& CountdownManager.getInstance().isRememberAfterArticle()) {
				extras.put("d_remember_after", "0");
			} else {
				extras.put("d_remember_after", "1");
			}
			extras.put("d_speaker", speakerName);
			extras.put("d_status", "success");
			extras.put("d_errorcode", "000000");
			extras.put("d_speed", "" + mSpeed);
			extras.put("d_background_music", mBackgroundMusicId);
            extras.put("d_broadcast_mode", mBroadcastMode.name().toLowerCase());
            DataStatisticsHelper.recordOpEvent("FT06019", extras);
			Logging.d(TAG, "handleSessionComplete() record broadcast info, extra = " + extras);

			recordBroadcastDetail();

			if (IflySetting.getInstance().getFloat(KEY_PLAY_TOTAL_TIME, 0) >= now
					- mStartTime)
				// 记录用户行为数据
				UserActionManager.getInstance().recordBroadcastAction(mArticleId, mType, speakerId, speakerName,
                        "" + mStartTime, "" + now, null);
		}

		reset();
	}

	/**
	 * startStat resets first, so anything still open at the resume is dropped rather than
	 * reported.
	 */
	private void handleSessionResume() {
		Logging.d(TAG, "handleSessionResume()");
		// 播报恢复了，重新开始统计
		startStat();
	}

	/**
	 * A begin can arrive while a session is still open, such as when playback moves to another
	 * readable; that session is reported with success status before the next one starts.
	 */
	private void handleSessionBegin() {
        Logging.d(TAG, "handleSessionBegin()");

        if(mIsPlaying && mStartTime > 0){
            long now = System.currentTimeMillis();
            // 打点记录本次的时长、doc的type
            HashMap<String, String> extras = new HashMap<String, String>();
            extras.put("d_starttime", "" + mStartTime);
            extras.put("d_endtime", "" + now);
            extras.put("d_type", "" + mType);
            String speakerName = null;
            String speakerId = null;
            if(mSpeakerInfo != null) {
                speakerName = OfflineSpeakerUtils.getDistinctSpeakerName(mSpeakerInfo);
                speakerId = mSpeakerInfo.getSpeakerId();
            }
            // 分别打点
            if(DocumentBroadcastControllerImpl.getInstance().getCurrentReadable() instanceof ChapterReadable) {
                extras.put("d_mode_novel", mBroadcastMode.name().toLowerCase());
            } else {
                extras.put("d_mode_article", mBroadcastMode.name().toLowerCase());
            }
            // 记忆播完当前文章后停止的设置
            if (CountdownManager.getInstance().isAfterCurrentArticle()
                    && CountdownManager.getInstance().isRememberAfterArticle()) {
                extras.put("d_remember_after", "0");
            } else {
                extras.put("d_remember_after", "1");
            }

            extras.put("d_speaker", speakerName);
            extras.put("d_status", "success");
            extras.put("d_errorcode", "000000");
            extras.put("d_speed", "" + mSpeed);
            extras.put("d_background_music", mBackgroundMusicId);
            extras.put("d_broadcast_mode", mBroadcastMode.name().toLowerCase());
            DataStatisticsHelper.recordOpEvent("FT06019", extras);
            Logging.d(TAG, "handleSessionBegin() record broadcast info, extra = " + extras);

            // 记录详单内容
            recordBroadcastDetail();

            if(IflySetting.getInstance().getFloat(KEY_PLAY_TOTAL_TIME, 0) >= now - mStartTime){
                // 记录用户行为数据
                UserActionManager.getInstance().recordBroadcastAction(mArticleId, mType, speakerId, speakerName, "" + mStartTime, "" + now, null);
            }
        }

        // While an introduction readable is present, the new session is not measured, so the
        // fields are reset and the next close event reports nothing.
        if (DocumentBroadcastControllerImpl.getInstance().getIntroductionReadable() == null) {
            // 如果不是介绍语，则开始正式统计
            startStat();
        } else {
            // 如果是介绍语，则不统计
            reset();
        }
	}

    /**
     * 开始播放事件，重置状态标志位
     */
    private void startStat(){
        Logging.d(TAG, "startStat()");
        // Clearing first keeps a begin or resume from carrying over the previous session's type,
        // speaker or article id.
        reset();
        mIsPlaying = true;
        mStartTime = System.currentTimeMillis();
        // These settings are snapshots taken at session start, so changes to speed, music, speaker
        // or mode during the session do not show in its report.
        mSpeed = BroadcastConfigHelper.getSpeed();
        mBackgroundMusicId = BackgroundMusicManager.getInstance()
                .getCurrentChooseBgMusicId();
        mSpeakerInfo = CurrentSpeakerManager.getInstance()
                .getCurrentSpeaker();
        mBroadcastMode = BroadcastModeManager.getInstance().getBroadcastMode();

        // 获取到当前的readable实例，继而取对应的type
        AbsReadable readable = DocumentBroadcastControllerImpl.getInstance()
                .getCurrentReadable();
        // Chapters use type "4" and common readables map their source to a type code. Any other
        // readable, including null, keeps the default "0".
        if (readable instanceof ChapterReadable) {
            mType = "4";
        } else if (readable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) readable;
            mType = DocumentSourceUtils.getEventDocumentType(commonReadable
                    .getPlayListItem().getSource());
            // 类型为"3"时不记录发音人
            if ("3".equals(mType)) {
                mSpeakerInfo = null;
            }
            // 是不是服务器文章
            if (DocumentSourceUtils.isServerArticle(commonReadable
                    .getPlayListItem().getSource())) {
                ArticleInfo articleInfo = MetaDataUtils
                        .parseArticleInfo(commonReadable.getPlayListItem()
                                .getMetaData());
                if (articleInfo != null) {
                    mArticleId = articleInfo.getArticleId();
                }
            }
        }
    }

	public void waitEvent() {
	}
}
