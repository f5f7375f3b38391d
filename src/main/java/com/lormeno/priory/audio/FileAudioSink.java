/*
 * Base for sinks that save recorded audio to a file. start opens a FileOutputStream and submits
 * writeTask to a single background thread. stop stops the recorder, then flushes and closes the
 * stream. If the file is null or cannot be opened, start leaves the stream null and submits
 * nothing.
 */
package com.lormeno.priory.audio;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音频保存到文件
 */
public abstract class FileAudioSink implements AudioSink {
  protected final AudioRecorder recorder;
  protected final File file;
  /**
   * One thread per sink, so tasks from repeated start calls run one after another.
   */
  private final ExecutorService executor = Executors.newSingleThreadExecutor();
  /**
   * Package-private and reassigned by each start; stays null when opening fails.
   */
  OutputStream outputStream;
  private final Runnable writeTask = new WriteTask(this);

  protected FileAudioSink(AudioRecorder recorder, File file) {
    this.recorder = recorder;
    this.file = file;
  }

  private OutputStream openOutputStream(File file) {
    if (file == null) {
      return null;
    }
    try {
      return new FileOutputStream(file);
    } catch (FileNotFoundException e) {
      e.printStackTrace();
      return null;
    }
  }

  @Override
  public void start() {
    outputStream = openOutputStream(file);
    if (outputStream != null) {
      executor.submit(writeTask);
    }
  }

  @Override
  public void stop() throws IOException {
    recorder.stop();

    if (outputStream != null) {
      outputStream.flush();
      outputStream.close();
    }
  }

}
