/*
 * Contract for an ordered list of played items that can be loaded, added to, updated, cleared and
 * read in full.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history.api;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

import java.util.List;

/**
 * Description: 阅读历史
 */
public interface HistoryList {

    void load();

    void add(PlayListItem playListItem);

    void update(PlayListItem playListItem);

    void clear();

    List<PlayListItem> getAll();


}
