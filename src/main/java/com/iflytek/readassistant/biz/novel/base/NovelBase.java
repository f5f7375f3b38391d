/*
 * Event parameter with no fields of its own; its constructor passes null for both base-class
 * arguments.
 */
package com.iflytek.readassistant.biz.novel.base;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class NovelBase extends EventBaseParam {
    public NovelBase() {
        super(null, null);
    }
}
