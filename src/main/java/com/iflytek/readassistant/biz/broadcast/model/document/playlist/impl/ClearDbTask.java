package com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl;

/**
 * Background db clear, queued by savePlayList ahead of the insert task.
 */
class ClearDbTask implements Runnable{
		final PlayListDbImpl owner;
		
		ClearDbTask(PlayListDbImpl owner) {
			this.owner = owner;
		}

		public void run() {
			owner.db.clear();
		}

	
	}
