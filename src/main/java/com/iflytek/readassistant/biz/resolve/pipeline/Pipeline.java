package com.iflytek.readassistant.biz.resolve.pipeline;

import com.iflytek.readassistant.biz.resolve.entity.Page;

/**
 * Pipeline for processing a page.
 */
public interface Pipeline {

    /**
     * Implementations may keep page results as state, as TitleAndContent does.
     */
    public void process(Page page);

    /*管道名称*/
    public String getPipeName();
}
