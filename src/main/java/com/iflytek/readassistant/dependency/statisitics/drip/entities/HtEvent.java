/*
 * Search event IDs sharing the SS01 prefix: 000 for errors, then 001 to 003 for viewing,
 * favoriting and unfavoriting a result.
 */
package com.iflytek.readassistant.dependency.statisitics.drip.entities;

public interface HtEvent {
    public static final String SEARCH_ERROR =  "SS01000";
    public static final String SEARCH_VIEW_SEARCH_RESULT =  "SS01001";
    public static final String SEARCH_FAVORITE_SEARCH_RESULT =  "SS01002";
    public static final String SEARCH_CANCEL_FAVORITE_SEARCH_RESULT =  "SS01003";
}
