/*
 * Shared string keys for stored data records, plus the two type values "article" and "novel".
 */
package com.iflytek.readassistant.dependency.base.constants;

public interface DBDataProperty {
    String ORIGIN_DATA = "data";
    String ORIGIN_TYPE = "type";

    String SITE_LIST = "list";

    String SITE_CURR_ID = "curr_id";

    String SUBSCRIBE_LIST = "subscribe_list";

    String THEME_LIST = "theme_list";

    String TYPE_ARTICLE = "article";
    String TYPE_NOVEL = "novel";
}
