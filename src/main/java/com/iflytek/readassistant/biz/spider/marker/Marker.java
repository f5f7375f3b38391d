/*
 * Declares an annotation with no members; without @Retention it keeps Java's default CLASS
 * retention.
 */
package com.iflytek.readassistant.biz.spider.marker;

public @interface Marker {

}
