/*
 * Background task that writes the given items to the play-list database through saveAll;
 * updateItem passes a one-item list.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl;

import java.util.List;

class UpdateItemTask implements Runnable{
		final PlayListDbImpl owner;
		final List items;
		
		UpdateItemTask(PlayListDbImpl owner, List items) {
			this.owner = owner;
			this.items = items;
		}

		public void run() {			
			owner.db.saveAll(items);
		}
	}
