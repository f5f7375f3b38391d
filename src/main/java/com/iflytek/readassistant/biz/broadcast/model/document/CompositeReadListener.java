/*
 * Fans each DocumentView call out to every registered view in the order the views were added, so
 * one playback source can drive several screens. Views join and leave through addListener and
 * removeListener. With none registered, every call does nothing except showError2, which falls
 * back to a toast.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.bitmap.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放界面事件接口
 */
public class CompositeReadListener implements DocumentView {

	/**
	 * Plain ArrayList: a view added twice receives each call twice. A view must not add or remove
	 * views from inside a callback, because changing the list during iteration throws
	 * ConcurrentModificationException.
	 */
	private List<DocumentView> listeners = new ArrayList<DocumentView>();

	@Override
	public void setTitle(String title) {
		for (DocumentView listener : listeners) {
			listener.setTitle(title);
		}
	}

	@Override
	public void setSubtitle(String subtitle) {
		for (DocumentView listener : listeners) {
			listener.setSubtitle(subtitle);
		}
	}
	
	@Override
	public void setPlaying(boolean playing) {
		for (DocumentView listener : listeners) {
			listener.setPlaying(playing);
		}
	}

	@Override
	public void setContentText(String text) {
		for (DocumentView listener : listeners) {
			listener.setContentText(text);
		}
	}

	@Override
	public void setHighlight(int start, int end) {
		for (DocumentView listener : listeners) {
			listener.setHighlight(start, end);
		}
	}

	@Override
	public void showError2(String errorInfo) {
        // The toast uses the application context, so an error still reaches the user when no
        // screen is attached. The loop below then runs zero times.
        if(listeners.isEmpty()) {
            ToastUtils.showToast(ReadAssistantApp.getAppContext(), errorInfo);
        }
		for (DocumentView listener : listeners) {
			listener.showError2(errorInfo);
		}
	}
	
	@Override
	public void setVisible(boolean visible) {
		for (DocumentView listener : listeners) {
			listener.setVisible(visible);
		}
	}
	
	@Override
	public void setNextEnabled(boolean enabled) {
		for (DocumentView listener : listeners) {
			listener.setNextEnabled(enabled);
		}
	}
	
	@Override
	public void setState(DocumentState state) {
		for (DocumentView listener : listeners) {
			listener.setState(state);
		}
	}
	
	@Override
	public void setPaused(boolean paused) {
		for (DocumentView listener : listeners) {
			listener.setPaused(paused);
		}
	}
	
	@Override
	public void setPreparing(boolean preparing) {
		for (DocumentView listener : listeners) {
			listener.setPreparing(preparing);
		}
	}
	
	@Override
	public void setBgMusicEnabled(boolean enabled) {
		for (DocumentView listener : listeners) {
			listener.setBgMusicEnabled(enabled);
		}
	}
	
	@Override
	public void setDuration(int duration, boolean canReset) {
		for (DocumentView listener : listeners) {
			listener.setDuration(duration, canReset);
		}
	}
	
	@Override
	public void setProgressWithDuration(int progress, int duration,
			boolean canReset) {
		for (DocumentView listener : listeners) {
			listener.setProgressWithDuration(progress, duration, canReset);
		}
	}
	
	@Override
	public void setBufferProgress(int percent) {
		for (DocumentView listener : listeners) {
			listener.setBufferProgress(percent);
		}
	}

	public boolean isEmpty() {
		return listeners.isEmpty();
	}

	public void addListener(DocumentView listener) {
		listeners.add(listener);
	}

	public void removeListener(DocumentView listener) {
		// Removes only the first entry equal to the argument.
		listeners.remove(listener);
	}
}
