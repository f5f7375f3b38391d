/*
 * Process-wide holder of the current play list, the index of an item in it, and that item.
 * setCurrentItem searches the list for the item's index; setIndex clamps an index and reads the
 * item from the list. setPlayList changes neither value, so callers set the list before the item
 * or index.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.broadcast.model.document.model.Readable;
import com.iflytek.ys.core.util.CollectionUtils;

import java.util.List;

/**
 * 全局播放列表工具类
 */
public class PlayListHelper {

    private static final String TAG = "PlayListHelper";

    private static PlayListHelper instance;

    private List<Readable> playList;
    private int index;
    private Readable currentItem;

    /**
     * Creates the single instance on the first call and takes the lock only while the instance is
     * still null.
     */
    public static PlayListHelper getInstance() {
        if (instance == null) {
            synchronized (PlayListHelper.class) {
                if (instance == null) {
                    instance = new PlayListHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 重置
     */
    public void reset() {
        playList = null;
        index = 0;
        currentItem = null;
    }

    public List<Readable> getPlayList() {
        return playList;
    }

    public void setPlayList(List<Readable> playList) {
        this.playList = playList;
    }

    public int getIndex() {
        return index;
    }

    public Readable getCurrentItem() {
        return currentItem;
    }

    /**
     * 根据当前播放内容，重置播放集合索引
     */
    public void setCurrentItem(Readable currentItem) {
        // A null item leaves index at -1, unlike reset, which sets it to 0.
        if (currentItem == null) {
            this.currentItem = null;
            index = -1;
            return;
        }
        this.currentItem = currentItem;
        // 保证索引是合法的
        index = 0;
        if (CollectionUtils.isEmpty(playList)) {
            return;
        }
        for (int i = 0; i < playList.size(); i++) {
            if (currentItem.equals(playList.get(i))) {
                index = i;
                break;
            }
        }
    }

    /**
     * 设置索引，如果索引超出list长度则为最后一个
     */
    public void setIndex(int index) {
        this.index = -1;
        currentItem = null;
        if (index < 0 || CollectionUtils.isEmpty(playList)) {
            return;
        }
        // An index past the end clamps to the last element, so 7 with 5 items gives 4. A negative
        // index or an empty list leaves -1 and no item.
        if (index >= playList.size()) {
            this.index = playList.size() - 1;
        } else {
            this.index = index;
        }
        currentItem = playList.get(this.index);
    }

}
