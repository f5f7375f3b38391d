package com.lormeno.priory.audio;

import java.io.IOException;

/**
 * Runs the sink's recorder into the sink's stream on the sink's thread until recording stops.
 */
final class WriteTask implements Runnable {
  private final FileAudioSink sink;

  WriteTask(FileAudioSink sink) {
    this.sink = sink;
  }

  @Override
  public void run() {
    try {
      sink.recorder.startRecording(sink.outputStream);
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
