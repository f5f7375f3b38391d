/*
 * Tracks one playback session at a time from read events delivered on the main thread, and reports
 * it to analytics when the session ends. startStat snapshots the speed, background music, speaker,
 * play mode, content type and article id into shared fields. A pause, completion or new begin
 * turns those fields into an FT06019 event, then calls reportStat for FT11004 and may record a
 * broadcast action. reset then clears the fields. Resume and begin open a fresh session, so each
 * report covers only the span since the last start.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.stat;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.bgmusic.playlist.BgMusicManager;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentManager;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountdownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastModeManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.BroadcastMode;
import com.iflytek.readassistant.biz.broadcast.model.document.model.ArticleReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.CommonReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineVoiceHelper;
import com.iflytek.readassistant.biz.data.convert.ArticleEntityConverter;
import com.iflytek.readassistant.biz.data.convert.MetaDataUtils;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.UserActionManager;
import com.iflytek.readassistant.biz.vip.manager.UserActionDataManager;
import com.iflytek.readassistant.dependency.base.event.ReadBeginEvent;
import com.iflytek.readassistant.dependency.base.event.ReadCompleteEvent;
import com.iflytek.readassistant.dependency.base.event.ReadFinishEvent;
import com.iflytek.readassistant.dependency.base.event.ReadPauseEvent;
import com.iflytek.readassistant.dependency.base.event.ReadResumeEvent;
import com.iflytek.readassistant.dependency.base.util.ContentTypeUtils;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.readassistant.dependency.statisitics.drip.ArticleStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.EventExtraBuilder;
import com.iflytek.readassistant.route.common.EventBaseParam;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.util.FlySettings;
import com.iflytek.ys.core.log.SdkLog;
import com.iflytek.ys.core.util.StringUtils2;

import java.util.HashMap;
import java.util.Map;

/**
 * Records statistics of broadcast sessions from read events.
 */
public class BroadcastStatHelper {
    /**
     * Settings key read as a float when a session closes; the broadcast action is recorded only
     * when that stored value (default 0) is at least the session length in milliseconds.
     */
    public static final String PLAY_TOTAL_TIME_KEY = "play_total_time.key";


    private static final String TAG = "BroadcastStatHelper";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile BroadcastStatHelper instance;

    /**
     * Every report needs sessionStarted true and startTime above 0; reset puts both back, so a
     * second pause or complete with no new start reports nothing.
     */
    private boolean sessionStarted = false;
    private long startTime;
    private SpeakerInfo speaker;
    /**
     * Stays "0" unless startStat sets it: "4" for an ArticleReadable, otherwise the
     * ContentTypeUtils type code of a CommonReadable's source.
     */
    private String broadcastType = "0";
    private int speed;
    private String bgMusic = null;
    private BroadcastMode playOrder = BroadcastMode.ORDER;

    /**
     * Filled only for a CommonReadable whose source is playable and whose metadata converts to a
     * non-null article; otherwise it stays null in the recorded action.
     */
    private String articleId;

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists, and
     * the second check stops two racing threads from each building one.
     */
    public static BroadcastStatHelper getInstance() {
        if (instance == null) {
            synchronized (BroadcastStatHelper.class) {
                if (instance == null) {
                    instance = new BroadcastStatHelper();
                }
            }
        }
        return instance;
    }

    private BroadcastStatHelper() {
        // Building the singleton is enough to start tracking, because this registration routes
        // every READ event to onEventMainThread.
        EventBusManager.register(this, new EventBusType[]{EventBusType.READ});
    }

    public void release() {
    }


    /**
     * Routes each read event to its handler; an event of any other type is ignored.
     */
    public void onEventMainThread(EventBaseParam request) {
        if (request instanceof ReadBeginEvent) {
            handleSessionBegin();
        } else if (request instanceof ReadPauseEvent) {
            handleSessionPause((ReadPauseEvent) request);
            // Runs after handleSessionPause has already reported and reset the session.
            UserActionDataManager.getInstance().init();
        } else if (request instanceof ReadCompleteEvent || request instanceof ReadFinishEvent) {
            handleSessionComplete();
            UserActionDataManager.getInstance().init();
        } else if (request instanceof ReadResumeEvent) {
            handleSessionResume();
        }
    }

    /**
     * Must match the field initializers. articleId is set only in some branches of startStat, so
     * a stale id would otherwise carry into the next session.
     */
    private void reset() {
        sessionStarted = false;
        startTime = 0;
        articleId = null;
        broadcastType = "0";
        speaker = null;
        speed = 0;
        bgMusic = null;
        playOrder = BroadcastMode.ORDER;
    }

    /**
     * Reads the current readable when the session closes, not when it started, and takes the
     * timing and speaker from the session fields, so it must run before reset.
     */
    private void reportStat() {
        Readable readable = DocumentManager.getInstance().getCurrentReadable();

        String speakerPid = speaker != null ? speaker.getSpeakerId() : null;
        String text = readable != null ? readable.getContent() : null;

        // A readable that is neither an ArticleReadable nor a CommonReadable, or null, sends no
        // FT11004 event.
        if (readable instanceof ArticleReadable) {
            // Duration and end time come from separate clock reads and may differ by a
            // millisecond; text length is "0" for null or empty content, e.g. a 1200-character
            // text gives "1200".
            DataStatisticsHelper.recordOpEventWithParams("FT11004", EventExtraBuilder
                    .create()
                    .setExtra("d_type", "4")
                    .setExtra("d_source", null)
                    .setExtra("d_article_id", null)
                    .setExtra("d_title", readable.getTitle())
                    .setExtra("d_url", null)
                    .setExtra("d_duration", String.valueOf(System.currentTimeMillis() - startTime))
                    .setExtra("d_starttime", String.valueOf(startTime))
                    .setExtra("d_endtime", String.valueOf(System.currentTimeMillis()))
                    .setExtra("d_speaker", speakerPid)
                    .setExtra("d_text_length", StringUtils2.isEmpty(text) ? "0" : "" + text.length())
                    .getExtraMap());
        } else if (readable instanceof CommonReadable) {
            // Common items go through the article helper with the converted metadata and the
            // item's source instead of the hand-built map.
            CommonReadable commonReadable = (CommonReadable) readable;
            ArticleStatisticsHelper.recordArticleActionEventWithDuration("FT11004",
                    ArticleEntityConverter.toArticleDetail(commonReadable.getItem().getMetaData()),
                    speakerPid, startTime, StringUtils2.isEmpty(text) ? "0" : "" + text.length(),
                    commonReadable.getItem().getSource());
        }
    }

    private void handleSessionPause(ReadPauseEvent readPauseEvent) {
        SdkLog.debug(TAG, "handleSessionPause()");
        // Without an open session only the reset below runs, so a stray pause clears state and
        // records nothing.
        if (sessionStarted && startTime > 0) {
            long endTime = System.currentTimeMillis();
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("d_starttime", startTime + "");
            extra.put("d_endtime", endTime + "");
            extra.put("d_type", broadcastType + "");
            String speakerName = null;
            String speakerId = null;
            if (speaker != null) {
                speakerName = OfflineVoiceHelper.getOfflineVoiceName(speaker);
                speakerId = speaker.getSpeakerId();
            }
            extra.put("d_speaker", speakerName);
            extra.put("d_speed", speed + "");
            extra.put("d_background_music", bgMusic);
            // The enum name is lowercased, so ORDER is sent as "order".
            extra.put("d_broadcast_mode", playOrder.name().toLowerCase());
            // The same mode value goes under d_mode_novel for an ArticleReadable and under
            // d_mode_article for any other readable.
            if (DocumentManager.getInstance().getCurrentReadable() instanceof ArticleReadable) {
                extra.put("d_mode_novel", playOrder.name().toLowerCase());
            } else {
                extra.put("d_mode_article", playOrder.name().toLowerCase());
            }
            // "0" only when both countdown flags are true, "1" in every other case.
            if (CountdownManager.getInstance().isAfterCurrentArticle()
                    && CountdownManager.getInstance().isRememberSelection()) {
                extra.put("d_remember_after", "0");
            } else {
                extra.put("d_remember_after", "1");
            }
            // A real pause is a success; otherwise non-empty event text is sent as the error code
            // with status error, and empty text counts as success.
            if (readPauseEvent.isPaused()) {
                extra.put("d_status", "success");
                extra.put("d_errorcode", "000000");
            } else {
                if (!TextUtils.isEmpty(readPauseEvent.getText())) {
                    extra.put("d_status", "error");
                    extra.put("d_errorcode", readPauseEvent.getText());
                } else {
                    extra.put("d_status", "success");
                    extra.put("d_errorcode", "000000");
                }
            }
            DataStatisticsHelper.recordOpEventWithParams("FT06019", extra);
            SdkLog.debug(TAG, "handleSessionPause() record broadcast info, extra = " + extra + "");

            // Called before reset because it needs startTime and speaker from this session.
            reportStat();

            // The elapsed time is in milliseconds; with the default 0 and a 5000 ms session, 0 >=
            // 5000 is false and no action is recorded.
            if (FlySettings.getSettings().getFloat(PLAY_TOTAL_TIME_KEY, 0f) >= (endTime - startTime)) {
                UserActionManager.getInstance()
                        .recordBroadcastAction(articleId, broadcastType, speakerId,
                                speakerName, startTime + "", endTime + "", null);
            }
        }
        // Runs whether or not anything was reported, so the next session starts from the initial
        // field values.
        reset();
    }

    private void handleSessionComplete() {
        SdkLog.debug(TAG, "handleSessionComplete()");
        // Builds the same report as a pause, except the status is always success with code
        // "000000".
        if (sessionStarted && startTime > 0) {
            long endTime = System.currentTimeMillis();
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("d_starttime", startTime + "");
            extra.put("d_endtime", endTime + "");
            extra.put("d_type", broadcastType + "");
            String speakerName = null;
            String speakerId = null;
            if (speaker != null) {
                speakerName = OfflineVoiceHelper.getOfflineVoiceName(speaker);
                speakerId = speaker.getSpeakerId();
            }
            if (DocumentManager.getInstance().getCurrentReadable() instanceof ArticleReadable) {
                extra.put("d_mode_novel", playOrder.name().toLowerCase());
            } else {
                extra.put("d_mode_article", playOrder.name().toLowerCase());
            }
            if (CountdownManager.getInstance().isAfterCurrentArticle()
                    && CountdownManager.getInstance().isRememberSelection()) {
                extra.put("d_remember_after", "0");
            } else {
                extra.put("d_remember_after", "1");
            }
            extra.put("d_speaker", speakerName);
            extra.put("d_status", "success");
            extra.put("d_errorcode", "000000");
            extra.put("d_speed", speed + "");
            extra.put("d_background_music", bgMusic);
            extra.put("d_broadcast_mode", playOrder.name().toLowerCase());
            DataStatisticsHelper.recordOpEventWithParams("FT06019", extra);
            SdkLog.debug(TAG, "handleSessionComplete() record broadcast info, extra = " + extra + "");

            reportStat();

            if (FlySettings.getSettings().getFloat(PLAY_TOTAL_TIME_KEY, 0f) >= (endTime - startTime)) {
                UserActionManager.getInstance()
                        .recordBroadcastAction(articleId, broadcastType, speakerId,
                                speakerName, startTime + "", endTime + "", null);
            }
        }
        reset();
    }

    /**
     * startStat resets first, so an open session that was never paused is dropped without being
     * reported.
     */
    private void handleSessionResume() {
        SdkLog.debug(TAG, "handleSessionResume()");
        startStat();
    }

    private void handleSessionBegin() {
        SdkLog.debug(TAG, "handleSessionBegin()");
        // A begin that arrives while a session is open first closes and reports the old one before
        // anything new starts.
        if (sessionStarted && startTime > 0) {
            long endTime = System.currentTimeMillis();
            HashMap<String, String> extra = new HashMap<String, String>();
            extra.put("d_starttime", startTime + "");
            extra.put("d_endtime", endTime + "");
            extra.put("d_type", broadcastType + "");
            String speakerName = null;
            String speakerId = null;
            if (speaker != null) {
                speakerName = OfflineVoiceHelper.getOfflineVoiceName(speaker);
                speakerId = speaker.getSpeakerId();
            }
            if (DocumentManager.getInstance().getCurrentReadable() instanceof ArticleReadable) {
                extra.put("d_mode_novel", playOrder.name().toLowerCase());
            } else {
                extra.put("d_mode_article", playOrder.name().toLowerCase());
            }
            if (CountdownManager.getInstance().isAfterCurrentArticle()
                    && CountdownManager.getInstance().isRememberSelection()) {
                extra.put("d_remember_after", "0");
            } else {
                extra.put("d_remember_after", "1");
            }
            extra.put("d_speaker", speakerName);
            extra.put("d_status", "success");
            extra.put("d_errorcode", "000000");
            extra.put("d_speed", speed + "");
            extra.put("d_background_music", bgMusic);
            extra.put("d_broadcast_mode", playOrder.name().toLowerCase());
            DataStatisticsHelper.recordOpEventWithParams("FT06019", extra);
            SdkLog.debug(TAG, "handleSessionBegin() record broadcast info, extra = " + extra + "");

            reportStat();

            if (FlySettings.getSettings().getFloat(PLAY_TOTAL_TIME_KEY, 0f) >= (endTime - startTime)) {
                UserActionManager.getInstance()
                        .recordBroadcastAction(articleId, broadcastType, speakerId,
                                speakerName, startTime + "", endTime + "", null);
            }
        }
        // While the DocumentManager holds pending info no session is opened, and the fields stay
        // cleared until a later begin or resume.
        if (DocumentManager.getInstance().getPendingInfo() == null) {
            startStat();
        } else {
            reset();
        }
    }

    /**
     * Starts a session. Settings are captured once here, so changes to speed, music or speaker
     * made during playback show up only in the next session's report.
     */
    private void startStat() {
        SdkLog.debug(TAG, "startStat()");
        reset();
        sessionStarted = true;
        startTime = System.currentTimeMillis();
        speed = BroadcastConfigHelper.getSpeed();
        bgMusic = BgMusicManager.getInstance().getChosenId();
        speaker = SpeakerManager.getInstance().getRecentSpeaker();
        playOrder = BroadcastModeManager.getInstance().getMode();

        Readable readable = DocumentManager.getInstance().getCurrentReadable();
        // The readable type decides broadcastType; for any other type it keeps the "0" set by
        // reset.
        if (readable instanceof ArticleReadable) {
            broadcastType = "4";
        } else if (readable instanceof CommonReadable) {
            CommonReadable commonReadable = (CommonReadable) readable;
            broadcastType = ContentTypeUtils.getTypeCode(commonReadable.getItem().getSource());
            // For type code "3" the speaker is dropped, so reports for that content carry a null
            // speaker name and id.
            if ("3".equals(broadcastType)) {
                speaker = null;
            }
            // articleId is set only for playable sources, so other content records its broadcast
            // action with a null id.
            if (ContentTypeUtils.isPlayableType(commonReadable.getItem().getSource())) {
                ArticleInfo article = MetaDataUtils.toArticle(commonReadable.getItem().getMetaData());
                if (article != null) {
                    articleId = article.getArticleId();
                }
            }
        }
    }

}
