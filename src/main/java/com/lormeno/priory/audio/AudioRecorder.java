/*
 * Records from an AudioSource on the calling thread. startRecording creates the AudioRecord and
 * runs readLoop until the source stops recording. DefaultAudioRecorder reads buffers, skips two
 * error results, posts each frame to the callback through a FrameDispatcher, and writes it to the
 * output stream with an AudioFrameWriter. stop clears the recording flag and stops and releases
 * the record, which ends the loop.
 */
package com.lormeno.priory.audio;

import android.media.AudioRecord;

import java.io.IOException;
import java.io.OutputStream;

/**
 * 音频源提供数据，然后通过该类可做一定处理。
 */
public interface AudioRecorder {

  /**
   * 停止
   */
  void stop();

  /**
   * 开始录制音频，该方法阻塞。
   *
   * @param outputStream 音频数据接收流
   */
  void startRecording(OutputStream outputStream) throws IOException;

  /**
   * 获取音频源
   */
  AudioSource getSource();

  /**
   * 接口，实现监听器可获得音频数据
   */
  interface FrameCallback {
    void onFrame(AudioFrame audioFrame);
  }

  /**
   * 音频录制基类。
   * 通过{@link #startRecording(OutputStream)}启动录制。
   */
  abstract class BaseAudioRecorder implements AudioRecorder {
    private final FrameDispatcher dispatcher = new FrameDispatcher();
    final AudioSource source;
    final FrameCallback callback;

    BaseAudioRecorder(AudioSource source, FrameCallback callback) {
      this.source = source;
      this.callback = callback;
    }

    @Override
    public void stop() {
      // The flag is cleared first, so the read loop exits after its current read.
      source.setRecording(false);
      source.getRecord().stop();
      source.getRecord().release();
    }

    /**
     * Hook for subclasses; this version reads nothing and returns at once, so startRecording
     * returns immediately.
     */
    void readLoop(AudioRecord record, int bufferSize, OutputStream outputStream) throws IOException {
    }

    /**
     * 音频数据回调
     */
    void dispatchFrame(final AudioFrame frame) {
      dispatcher.post(new Runnable() {
        @Override
        public void run() {
          callback.onFrame(frame);
        }
      });
    }

    @Override
    public void startRecording(OutputStream outputStream) throws IOException {
      final AudioRecord record = source.createRecord();
      int bufferSize = source.getBufferSize();
      // Blocks the calling thread for as long as the overriding loop runs.
      readLoop(record, bufferSize, outputStream);
    }

    @Override
    public AudioSource getSource() {
      return source;
    }
  }

  /**
   * 默认的实现类。
   * 一旦录音，直到音频源停止录音为止，此为阻塞方法。
   */
  final class DefaultAudioRecorder extends BaseAudioRecorder {
    private final AudioFrameWriter writer;

    public DefaultAudioRecorder(AudioSource source, FrameCallback callback) {
      this(source, callback, new AudioFrameWriter.DefaultImpl());
    }

    public DefaultAudioRecorder(AudioSource source, FrameCallback callback, AudioFrameWriter writer) {
      super(source, callback);
      this.writer = writer;
    }

    @Override
    void readLoop(AudioRecord record, int bufferSize, OutputStream outputStream) throws IOException {
      // One frame and buffer are allocated once and reused for every read.
      AudioFrame audioFrame = new AudioFrame.BufferedAudioFrame(new byte[bufferSize]);
      // The flag is checked before each read, so stop from another thread ends the loop.
      while (source.isRecording()) {
        // The stored result is the byte count read, or a negative AudioRecord error code.
        audioFrame.setReadResult(record.read(audioFrame.getBuffer(), 0, bufferSize));
        // These two error codes skip both dispatch and write for this pass.
        if (AudioRecord.ERROR_INVALID_OPERATION == audioFrame.getReadResult()
            || AudioRecord.ERROR_BAD_VALUE == audioFrame.getReadResult()
            ) {
          continue;
        }
        // With no callback, frames are only written to the stream.
        if (callback != null) {
          dispatchFrame(audioFrame);
        }
        writer.write(audioFrame, outputStream);
      }
    }
  }
}
