/*
 * Mutable holder pairing a task id with an integer task type; toString renders both, with the id
 * quoted, for logs.
 */
package com.iflytek.voiceplatform.model;

/**
 * 训练任务对象
 */
public class TrainTask {
  /**
   * 任务id
   */
  private String taskId;
  /**
   * 任务类型
   */
  private int taskType;

  public String getTaskId() {
    return taskId;
  }

  public void setTaskId(String taskId) {
    this.taskId = taskId;
  }

  public int getTaskType() {
    return taskType;
  }

  public void setTaskType(int taskType) {
    this.taskType = taskType;
  }

  @Override
  public String toString() {
    // A null id prints as null inside the quotes.
    return "TrainTask{" + "id='" + taskId + '\'' + ", type=" + taskType + '}';
  }
}
