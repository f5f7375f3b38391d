/*
 * Three install phases: idle, downloading and installing.
 */
package com.iflytek.readassistant.biz.broadcast.entities.offline;

/**
 * 安装状态
 */

public enum OfflineInstallState {
  idle,
  downloading,
  installing
}
