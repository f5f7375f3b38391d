package com.iflytek.readassistant.biz.resolve.handler;

import com.iflytek.readassistant.biz.resolve.entity.Page;

/**
 *
 * Interface to process pages.
 *
 */
public interface PageProcessor {
    /**
     * process the page
     *
     * @param page page
     */
    public void process(Page page);

    /*process name*/
    public String getProcessName();

}
