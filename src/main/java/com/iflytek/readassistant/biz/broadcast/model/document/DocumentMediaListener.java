/*
 * Turns player callbacks for an article into controller state and view updates, handling an
 * optional introduction played before the readable body. A preparing flag is set when preparation
 * starts and again around the resume seek, and while it is set onProgress drops positions;
 * onPrepared, onSeekComplete, onCompleted or onError clear it. Loading and hidden states are
 * written to controller.state and pushed to the view together, and several callbacks also post a
 * ReadProgressUpdateEvent on the READ bus. When the introduction completes, playback chains
 * straight into playReadable; when the body completes, control goes to onPlayComplete.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.dependency.base.event.ReadProgressUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusType;
import com.iflytek.ys.common.audio.MediaPlayListener;
import com.iflytek.ys.core.log.SdkLog;

/**
 * 文章朗读媒体播放状态机，负责管理简介、正文两种情况下的媒体播放的逻辑管理。
 */
class DocumentMediaListener implements MediaPlayListener {

    final DocumentManager controller;

    DocumentMediaListener(DocumentManager controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepareStart() {        // 播放器准备开始
        SdkLog.debug("DocumentBroadcastControllerImpl", "onPrepareStart()");
        // The state is set on the controller first and then pushed to the view, which is the
        // pattern every state change here follows.
        controller.state = DocumentState.LOADING;
        controller.getView().setState(controller.state);
        controller.prepareUi();
        // 标记播放器进入准备阶段
        controller.preparing = true;
    }

    @Override
    public void onPrepared() {        // 播放器准备完成回调
        SdkLog.debug("DocumentBroadcastControllerImpl", "onPrepared() " + "media prepared");
        // 标记播放器准备完成
        controller.preparing = false;

        // While the introduction plays, loading is hidden only if the introduction was skipped or
        // the history is finished; otherwise this callback leaves the state unchanged.
        if (controller.playingIntro) {    // 正在播放简介
            SdkLog.debug("DocumentBroadcastControllerImpl", "onPrepared() " + "playing introduction");

            // 如果已跳过简介，或朗读记录已完成，则隐藏加载状态
            if (controller.introSkipped
                    || (controller.readHistory != null && controller.readHistory.isFinished())) {
                // 隐藏控件
                controller.state = DocumentState.HIDE;
                controller.getView().setState(controller.state);
            }
        } else {    // 正在播放正文
            SdkLog.debug("DocumentBroadcastControllerImpl", "onPrepared() " + "playing readable");
            int duration = controller.getPlayer().getMediaDuration();
            SdkLog.debug("DocumentBroadcastControllerImpl", "onPrepared() " + "duration = " + duration);
            // Both fields receive the player's real length, and the view is told through the false
            // flag that this is not a TTS duration.
            controller.duration = duration;
            // 实际的正文播放时长
            controller.readableDuration = duration;

            // 设置播放器真实时长，刷新控制栏
            controller.getView().setDuration(controller.duration, false);

            // 设置监听点
            controller.setupListeningPoints(controller.readableDuration);
            // 根据朗读历史，获取上次的播放进度位置
            if (controller.readHistory != null) {
                // Resume point from the saved ratio: for example, duration 120000 and ratio 0.25
                // give Math.round(30000.0) = 30000, and the long result is cast to int.
                int lastPosition = (int) Math.round(
                        duration * controller.readHistory.getProgressRatio());
                controller.updateProgressWithListeners(lastPosition, duration);

                // 如果上次进度不为0，则需要seek过去，加载时要显示"加载中"
                if (lastPosition != 0) {
                    SdkLog.debug("DocumentBroadcastControllerImpl", "onPrepared() " + "lastPosition = " + lastPosition
                            + ", seek to it");
                    // preparing is raised before seekTo so that progress reported during the seek
                    // is ignored until onSeekComplete clears it.
                    controller.preparing = true;    // seek前标记为正在准备
                    controller.getPlayer().seekTo(lastPosition);
                    controller.seekPending = true;

                    // 如果未标记为加载中，则需要更新状态
                    if (controller.state != DocumentState.LOADING) {
                        controller.state = DocumentState.LOADING;
                        controller.getView().setState(controller.state);
                    }
                } else {    // 如果进度为0，则隐藏加载中
                    // With a history but no saved progress there is nothing to seek; when
                    // readHistory is null this branch leaves the state untouched.
                    controller.state = DocumentState.HIDE;
                    controller.getView().setState(controller.state);
                }
            }
        }
        // Posted for both the introduction and the body, after every field above has been updated.
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
    }

    @Override
    public void onProgress(int currentPosition, int duration) {
        SdkLog.debug("DocumentBroadcastControllerImpl", "onProgress() " + "currentPosition = " + currentPosition
                + ", duration = " + duration);
        if (controller.playingIntro) {    // 如果正在播放的是简介（有片头），进度不需要刷新
            SdkLog.debug("DocumentBroadcastControllerImpl", "onProgress() ignore introduction play progress, return");
            return;
        }
        if (controller.preparing) {    // 如果正在准备，进度不刷新
            SdkLog.debug("DocumentBroadcastControllerImpl", "onProgress() ignore invalid progress, return");
            return;
        }
        // readPercent only feeds the log. The duration <= 0 check yields 0.0 instead of dividing
        // by zero, and a position of 30000 out of 120000 logs 0.25.
        double readPercent = duration <= 0 ? 0.0 : currentPosition * 1.0f / duration;
        SdkLog.debug("DocumentBroadcastControllerImpl", "onProgress() " + "readPercent = " + readPercent);
        // Progress reaches the controller only for the body, and only outside preparation or
        // seeking.
        controller.updateProgressWithListeners(currentPosition, duration);
    }

    @Override
    public void onCompleted() {        // 播放完成回调
        SdkLog.debug("DocumentBroadcastControllerImpl", "onCompleted() " + "media play complete");
        // 清除准备标记
        controller.preparing = false;

        if (controller.playingIntro) {    // 如果简介播放完成，清除简介并播放正文
            SdkLog.debug("DocumentBroadcastControllerImpl", "onCompleted() "
                    + "introduction play complete, play current readable");
            // Body playback starts straight from this callback, so nothing else has to happen
            // between the introduction and the body.
            controller.clearIntroduction();
            controller.playReadable();
        } else {
            controller.onPlayComplete();
        }
    }

    @Override
    public void onStopped() {        // 停止回调
        SdkLog.debug("DocumentBroadcastControllerImpl", "onStopped() " + "media stopped");
    }

    @Override
    public void onPaused() {        // 暂停回调
        SdkLog.debug("DocumentBroadcastControllerImpl", "onPaused() " + "media paused");
        controller.handlePause();
    }

    @Override
    public void onResumed() {        // 继续回调
        SdkLog.debug("DocumentBroadcastControllerImpl", "onResumed() " + "media resumed");
        controller.handleResume();
    }

    @Override
    public void onError(int errorCode) {        // 播放错误回调
        SdkLog.debug("DocumentBroadcastControllerImpl", "onError() " + "media play error, errorCode= " + errorCode);

        // hasError is set before the UI changes, and the error code is reported as a string
        // through playStat with a false flag.
        controller.hasError = true;
        controller.state = DocumentState.HIDE;
        controller.getView().setState(controller.state);
        controller.getView().showError2("播报错误");
        controller.playStat(false, "" + errorCode);
        // 简介播放出错时，清除简介
        if (controller.playingIntro) {
            SdkLog.debug("DocumentBroadcastControllerImpl", "onError() "
                    + "introduction play error, clear introduction");
            controller.clearIntroduction();
        }
        // preparing is cleared last, so a failed prepare or seek no longer suppresses progress.
        controller.preparing = false;
    }

    @Override
    public void onBufferingStart() {        // 缓冲开始的回调，一般显示为“加载中”，缓冲结束的回调请看onBufferingEnd()
        SdkLog.debug("DocumentBroadcastControllerImpl", "onBufferingStart() " + "media buffer start");

        controller.state = DocumentState.LOADING;
        controller.getView().setState(controller.state);
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
    }

    @Override
    public void onBufferingEnd() {        // 缓冲结束的回调，此后需要隐藏“加载中”字样
        SdkLog.debug("DocumentBroadcastControllerImpl", "onBufferingEnd() " + "media buffer end");
        controller.state = DocumentState.HIDE;
        controller.getView().setState(controller.state);
        EventBusManager.getEventBus(EventBusType.READ).post(new ReadProgressUpdateEvent());
    }

    @Override
    public void onPositionChanged(int position) {        // 非简介播放时同步播放位置
        // Introduction positions are ignored so that they never overwrite the body's position.
        if (!controller.playingIntro) {
            controller.position = position;
            controller.getView().setPosition(position);
        }
    }

    @Override
    public void onSeekComplete() {        // seek后的回调，UI需要根据新的播放位置进行相应变化
        SdkLog.debug("DocumentBroadcastControllerImpl", "onSeekComplete()");
        // Clears the flag set before seekTo in onPrepared, then reuses onBufferingEnd to hide
        // loading and post the event.
        controller.preparing = false;
        onBufferingEnd();
        // Progress is refreshed from the player's actual current position and length, not from the
        // requested seek target.
        controller.updateProgressWithListeners(controller.getPlayer().getCurrentPosition(), controller
                .getPlayer().getMediaDuration());
    }
}
