/*
 * Plays 16-bit mono PCM through a streaming AudioTrack built at construction, using 16 kHz when
 * the rate is 0. play writes a byte buffer in small chunks under a lock, starts the track if
 * needed, and checks the stopped flag between chunks, so stop or markStopped can cut a buffer
 * short. release takes the same lock and waits for a play in progress to finish. Once the track is
 * released or was never created, play only logs an error and returns.
 */
package com.iflytek.voiceplatform.base.audio;

import android.annotation.TargetApi;
import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.PlaybackParams;
import android.os.Build;

import com.iflytek.ys.core.device.EnvironmentInfo;
import com.iflytek.ys.core.log.SdkLog;

public class AudioPlayer {

    private static final String TAG = "SPEECH_AudioPlayer";
    private static final int DEFAULT_SAMPLE_RATE = 16000;
    /**
     * Fallback track buffer in bytes, used when the platform minimum is not positive.
     */
    private static final int DEFAULT_BUFFER_SIZE = 1280;
    private AudioTrack audioTrack = null;
    private int streamType = AudioManager.STREAM_MUSIC;
    /**
     * bufferSize is the size the track was created with and also the length of the block of
     * silence that play writes when it is stopped.
     */
    private int sampleRate, bufferSize;
    /**
     * Set by stop and markStopped, cleared at the start of each play; the play loop reads it
     * before every chunk.
     */
    private boolean stopped = false;
    /**
     * Guards play and release, so the track cannot be released in the middle of a write.
     */
    private Object lock = new Object();
    /**
     * When true, an interrupted play writes one bufferSize block of zero bytes before leaving.
     */
    private boolean writeSilence = true;

    public static AudioPlayer create(Context context) {
        return new AudioPlayer(context, AudioManager.STREAM_MUSIC,
                DEFAULT_SAMPLE_RATE);
    }

    public static AudioPlayer create(Context context, int stratype) {
        return new AudioPlayer(context, stratype, DEFAULT_SAMPLE_RATE);
    }

    @TargetApi(23)
    public void setSpeed(float speed) {
        if (audioTrack != null
                && EnvironmentInfo.getSdkVersion() >= Build.VERSION_CODES.M) {
            PlaybackParams changeSpeed = new PlaybackParams();
            changeSpeed.setSpeed(speed);
            audioTrack.setPlaybackParams(changeSpeed);
        }

    }

    public AudioPlayer(Context context, int streamType, int sampleRate) {
        init(streamType, sampleRate);
    }

    private void init(int streamType, int sampleRate)
            throws IllegalArgumentException {
        // 没有采样率填默认值16k
        if (sampleRate == 0) {
            // 0 means unspecified; any other value is passed to AudioTrack as is.
            sampleRate = DEFAULT_SAMPLE_RATE;
        }
        this.sampleRate = sampleRate;
        this.streamType = streamType;

        // Asks for four times the platform minimum. A negative error code from getMinBufferSize
        // stays non-positive after multiplying and is replaced by 1280 below.
        bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT) * 4;
        if (audioTrack != null) {
            release();
        }
        if (bufferSize <= 0) {
            bufferSize = DEFAULT_BUFFER_SIZE;
        }
        try {
            audioTrack = new AudioTrack(this.streamType, sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    bufferSize, AudioTrack.MODE_STREAM);
        } catch (IllegalArgumentException e) {
            SdkLog.debug(TAG, "AudioTrack create error buffer = " + bufferSize);
        }
        // If the larger buffer was rejected, retry once with the bare minimum size. If that also
        // fails, audioTrack stays null and later calls log an error or do nothing.
        if (audioTrack == null) {
            bufferSize = AudioTrack.getMinBufferSize(sampleRate,
                    AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT);
            try {
                audioTrack = new AudioTrack(this.streamType, sampleRate,
                        AudioFormat.CHANNEL_CONFIGURATION_MONO, AudioFormat.ENCODING_PCM_16BIT,
                        bufferSize, AudioTrack.MODE_STREAM);
            } catch (IllegalArgumentException e) {
                SdkLog.debug(TAG, "AudioTrack create error buffer = " + bufferSize);
            }
        }
        if (audioTrack != null) {
            SdkLog.debug(TAG, "AudioTrack create ok buffer = " + bufferSize);
        }
    }

    public void release() {
        synchronized (lock) {
            if (audioTrack != null) {
                if (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
                    audioTrack.stop();
                }
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    public void pause() {
        if (audioTrack != null
                && audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING) {
            audioTrack.pause();
        }
    }

    /**
     * Only raises the flag, without touching the track, so a running play loop exits before its
     * next chunk and queued audio still drains.
     */
    public void markStopped() {
        stopped = true;
    }

    /**
     * Unlike markStopped, this also flushes queued data and stops a playing or paused track.
     */
    public void stop() {
        stopped = true;
        if (audioTrack != null
                && (audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING || audioTrack
                .getPlayState() == AudioTrack.PLAYSTATE_PAUSED)) {
            audioTrack.flush();
            audioTrack.stop();
        }
    }

    public void play(int position, byte[] buffer) {
        if (audioTrack == null) {
            SdkLog.error(TAG, "play mAudio null");
            return;
        }

        if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
            SdkLog.error(TAG, "play mAudio STATE_INITIALIZED");
            return;
        }
        stopped = false;
        // A new zeroed array serves as the silence written when play is interrupted.
        byte[] bytes_pkg = new byte[bufferSize];

        synchronized (lock) {
            try {
                // The track is started only when it is not playing and no stop has arrived since
                // this call cleared the flag.
                if (audioTrack.getPlayState() != AudioTrack.PLAYSTATE_PLAYING
                        && !stopped) {
                    SdkLog.error(TAG, " play mAudio not PLAYSTATE_PLAYING");
                    audioTrack.play();
                }
                int index = 0;
                int ret = 0;
                int length = 0;
                // write the data in chunks of sampleRate / 8 bytes
                while (index < buffer.length) {
                    if (stopped) {
                        SdkLog.error(TAG, "play but Aisound is stopped.");
                        if (writeSilence){
                            audioTrack.write(bytes_pkg, 0, bytes_pkg.length);
                        }
                        break;
                    }

                    // Chunk size is sampleRate / 8 bytes: at 16000 Hz that is 2000 bytes, or 1000
                    // 16-bit samples (62.5 ms). A 5000-byte buffer goes out as 2000, 2000 and
                    // 1000.
                    length = sampleRate / 8;
                    if (buffer.length - index < length) {
                        length = buffer.length - index;
                    }

                    // Checked again right before the write so a stop that arrives during the size
                    // calculation still prevents the write.
                    if (stopped) {
                        SdkLog.error(TAG, "play but Aisound is stopped.");
                        if (writeSilence){
                            audioTrack.write(bytes_pkg, 0, bytes_pkg.length);
                        }
                        break;
                    }
                    ret = audioTrack.write(buffer, index, length);
                    // A failed write is only logged; index still advances, so that chunk is
                    // skipped, not retried.
                    if (ret <= 0) {
                        SdkLog.error(TAG, " mAudio write data ret =" + ret);
                    }
                    index += length;

                }
            } catch (Exception e) {
                SdkLog.error(TAG, e.toString());

            }

        }
    }

    public int getStreamType() {
        if (audioTrack != null) {
            return audioTrack.getStreamType();
        }
        SdkLog.error(TAG, "getSreamType mAudio null");
        // -1 signals that there is no track.
        return -1;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public void setWriteSilence(boolean writeSilence) {
        this.writeSilence = writeSilence;
    }

}
