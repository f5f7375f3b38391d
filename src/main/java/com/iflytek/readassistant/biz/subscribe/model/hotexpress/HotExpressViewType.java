/*
 * Two view-type codes for the hot list: one for article rows and one for empty rows.
 */
package com.iflytek.readassistant.biz.subscribe.model.hotexpress;

import com.iflytek.ys.common.store.value.StoreState;

/**
 * 类说明 :热门列表支持的ViewType,
 */
public interface HotExpressViewType extends StoreState {

    int TYPE_ARTICLE = 1;

    int TYPE_EMPTY = 2;
}
