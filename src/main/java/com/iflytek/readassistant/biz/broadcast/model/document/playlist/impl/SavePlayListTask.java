package com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl;

import java.util.List;

/**
 * Background insert of the filtered items. The list is a fresh one built by savePlayList.
 */
class SavePlayListTask implements Runnable{
		final PlayListDbImpl owner;
		final List items;
		
		SavePlayListTask(PlayListDbImpl owner, List items) {
			this.owner = owner;
			this.items = items;
		}

		public void run() {
			owner.db.insertAll(items);
		}

	}
