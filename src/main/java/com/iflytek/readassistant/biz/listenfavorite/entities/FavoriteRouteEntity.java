/*
 * Payload-free route event parameter that passes null for both base constructor arguments.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities;

import com.iflytek.readassistant.route.common.EventBaseParam;

public class FavoriteRouteEntity extends EventBaseParam {
	public FavoriteRouteEntity() {
		super(null, null);
	}
}
