package com.iflytek.readassistant.biz.broadcast.model.document.playlist.impl;

/**
 * Background db clear, queued by clearPlayList after the memory list is emptied.
 */
class ClearPlayListTask implements Runnable{
		final PlayListDbImpl owner;
		
		ClearPlayListTask(PlayListDbImpl owner) {
			this.owner = owner;
		}

		public void run() {
			owner.db.clear();
			owner.clearPending = false;
		}

	}
