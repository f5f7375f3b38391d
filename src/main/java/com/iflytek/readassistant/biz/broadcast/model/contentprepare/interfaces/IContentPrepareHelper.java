package com.iflytek.readassistant.biz.broadcast.model.contentprepare.interfaces;

import com.iflytek.readassistant.biz.broadcast.model.document.playlist.AbsReadable;

import java.util.List;

/**
 * 朗读内容准备接口
 */

public interface IContentPrepareHelper {
    /**
     * 准备需要的朗读数据
     * @param batchSize    一次准备个数
     * @param readDataList 队列数据
     * @param currentDocument 当前正在读的文档
     */
    void prepareData(int batchSize,
                            List<AbsReadable> readDataList,
                            AbsReadable currentDocument);

    /**
     * 销毁
     */
    void destroy();
}
