/*
 * Storage contract for common-mode playlist items, which PlayListCacheManager initialises, reads,
 * saves, updates and clears.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.persistent.abs;

import com.iflytek.readassistant.biz.data.voice.PlayListItem;

import java.util.List;

public interface IPlayList {

    void init();

    void update(PlayListItem item);

    void savePlayList(List<PlayListItem> itemList);

    List<PlayListItem> getPlayList();

    void clearPlayList();

}
