/*
 * Row model for the city list. A row either wraps a city Channel or, for the located entry,
 * carries only tip text, and getName and getPrefix choose between the two.
 */
package com.iflytek.readassistant.biz.channel.local;

import com.iflytek.readassistant.route.common.entities.Channel;
import com.iflytek.ys.core.util.common.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

class CityData {
	
	static final int TYPE_LOCATED = 1;
	static final int TYPE_CITY = 2;

    int type;
	Channel data;
	String tip;

	CityData(int type, Channel data) {
		this.type = type;
		this.data = data;
	}
	
	CityData(int type, String tip) {
		this.type = type;
		this.tip = tip;
	}

	String getName() {
		if (data == null) {
			// Rows built with the tip constructor have no Channel, so the tip is shown as the
			// name.
			return tip;
		} else {
			return data.getName();
		}
	}

	String getPrefix() {
		if (isLocatedData()) {
			return "☆";
		} else {
			// Non-located rows are read through data, so a city row must carry a Channel.
			return data.getNamePrefix();
		}
	}

	boolean isLocatedData() {
		return type == TYPE_LOCATED;
	}

    /**
     * Each channel becomes one TYPE_CITY row in input order; empty input gives an empty list.
     */
    static List<CityData> parseCityFromChannels(List<Channel> channels) {
        List<CityData> result = new ArrayList<>();
        if (ArrayUtils.isEmpty(channels)) {
            return result;
        }

        for (Channel channel : channels) {
            result.add(new CityData(CityData.TYPE_CITY, channel));
        }

        return result;
    }
	
}
