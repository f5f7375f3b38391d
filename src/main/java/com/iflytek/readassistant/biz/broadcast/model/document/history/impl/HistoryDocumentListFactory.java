/*
 * Supplies the history playback list, always as the database-backed implementation behind the
 * IHistoryList interface.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.impl;

import com.iflytek.readassistant.biz.broadcast.model.document.history.abs.IHistoryList;

/**
 * 历史播报列表
 *
 */
public class HistoryDocumentListFactory {

  /**
   * 创建历史播报列表实例
   *
   * @return 历史列表实例
   */
  public static IHistoryList create() {
    return new HistoryListDbImpl();
  }
}
