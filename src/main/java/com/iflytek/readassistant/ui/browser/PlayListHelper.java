/*
 * Holds one process-wide play list together with a current position, which is kept both as an
 * index and as the item at that index. setIndexReadable finds the position of a given item with
 * equals. setIndex clamps a given index into the list and picks the item there. The list should be
 * set before either call, because neither call recomputes anything when the list is replaced
 * later.
 */
package com.iflytek.readassistant.ui.browser;

import com.iflytek.lib.base.util.CollectionUtils;
import com.iflytek.readassistant.business.speech.document.readable.AbsReadable;

import java.util.List;

/**
 * Description: 获取播放列表帮助类
 */

public class PlayListHelper {
    private static final String TAG = "PlayListHelper";

    //播放列表的值
    private List<AbsReadable> mAbsReadableList;

    //索引
    private int mPlayIndex;

    //索引对应的值
    private AbsReadable mIndexReadable;

    //单例
    private static PlayListHelper mInstance;

    /**
     * Created lazily on first call. The second check inside the class lock means two threads that
     * both see null still create only one instance.
     */
    public static PlayListHelper getInstance() {
        if (mInstance == null) {
            synchronized (PlayListHelper.class) {
                if (mInstance == null) {
                    mInstance = new PlayListHelper();
                }
            }
        }
        return mInstance;
    }

    public List<AbsReadable> getAbsReadableList() {
        return mAbsReadableList;
    }

    /**
     * Stored by reference, and the current index and item are left unchanged, so they may no
     * longer match the new list.
     */
    public void setAbsReadableList(List<AbsReadable> absReadableList) {
        this.mAbsReadableList = absReadableList;
    }

    public int getPlayIndex() {
        return mPlayIndex;
    }

    public AbsReadable getIndexReadable() {
        return mIndexReadable;
    }


    /**
     * Null clears the position to -1 and null. Otherwise the index starts at 0 and moves to the
     * first equal element. For example, C in [A, B, C] gives 2, while D, or any item when the list
     * is empty, gives 0 with the item still stored.
     */
    public void setIndexReadable(AbsReadable indexReadable) {
        if (indexReadable == null) {
            this.mIndexReadable = null;
            this.mPlayIndex = -1;
        } else {
            this.mIndexReadable = indexReadable;
            this.mPlayIndex = 0;
            if (CollectionUtils.isEmpty(mAbsReadableList)) {
                return;
            }

            AbsReadable nowReadable;
            for (int index = 0; index < mAbsReadableList.size(); index++) {
                nowReadable = mAbsReadableList.get(index);
                if (indexReadable.equals(nowReadable)) {
                    this.mPlayIndex = index;
                    break;
                }
            }
        }
    }

    /**
     * Both fields are reset first, so a negative index or an empty list leaves -1 and null. An
     * index past the end clamps to the last item, for example 7 on a 3-item list gives index 2 and
     * the third item.
     */
    public void setIndex(int nowPlayIndex) {
        this.mPlayIndex = -1;
        this.mIndexReadable = null;
        if (nowPlayIndex < 0 || CollectionUtils.isEmpty(mAbsReadableList)) {
            return;
        }
        if (nowPlayIndex >= mAbsReadableList.size()) {
            this.mPlayIndex = mAbsReadableList.size() - 1;
        } else {
            this.mPlayIndex = nowPlayIndex;
        }
        this.mIndexReadable = mAbsReadableList.get(this.mPlayIndex);
    }
}
