/*
 * Keeps a process-wide, in-memory map from Channel to a long reading duration, reached through a
 * lazily created singleton. Callers can use either a Channel or a channel id. The id overloads
 * scan the channel manager's own channels for a matching id, then hand the result to the Channel
 * overloads. Missing entries read as 0, and clear empties the whole map.
 */
package com.iflytek.readassistant.biz.explore.home.cache;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.manager.impl.ChannelManagerFactory;
import com.iflytek.readassistant.route.common.entities.Channel;

import java.util.HashMap;
import java.util.Map;

/**
 * 缓存关键词阅读时长
 */
public class ReadDurationCache {

	/**
	 * 实例
	 */
	private static volatile ReadDurationCache INSTANCE;

	/**
	 * 阅读时长缓存
	 */
	private Map<Channel, Long> durations = new HashMap<>();

	private ReadDurationCache() {

	}

	/**
	 * 获取实例的方法
	 * @return 实例
	 */
	public static ReadDurationCache getInstance() {
		// The volatile field and the second null check inside the lock mean that concurrent first
		// callers create only one instance.
		if (INSTANCE == null) {
			synchronized (ReadDurationCache.class) {
				if (INSTANCE == null) {
					INSTANCE = new ReadDurationCache();
				}
			}
		}
		return INSTANCE;
	}

	public void setDuration(Channel channel, long duration) {
		if (channel == null) {
			return;
		}

		durations.put(channel, duration);
	}

	/**
	 * An empty or null id is dropped before any lookup.
	 */
	public void setDuration(String channelId, long duration) {
		if (TextUtils.isEmpty(channelId)) {
			return;
		}

		Channel channel = null;

		for (Channel c : ChannelManagerFactory.getManager().getOwnChannels()) {
			if (channelId.equals(c.getId())) {
				channel = c;
				break;
			}
		}

		// If no own channel has this id, channel is still null here, and the Channel overload
		// ignores it, so the duration is not stored.
		setDuration(channel, duration);
	}

	public long getDuration(Channel channel) {
		Long duration = durations.get(channel);

		// Unset channels and a null channel both yield 0, because no null key is ever stored.
		return duration == null ? 0 : duration;
	}

	public long getDuration(String channelId) {
		Channel channel = null;

		for (Channel c : ChannelManagerFactory.getManager().getOwnChannels()) {
			if (channelId.equals(c.getId())) {
				channel = c;
				break;
			}
		}

		// An id that matches no own channel passes null, which reads as 0.
		return getDuration(channel);
	}

	public void clear() {
		durations.clear();
	}
}
