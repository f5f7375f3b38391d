/*
 * Plays content from a Uri. The Uri's string form is the title, the data source is attached with
 * the context and Uri, and equality and hashCode both follow the Uri.
 */
package com.iflytek.ys.common.player.entities;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

public class UriPlayable implements IPlayable {
	private Uri mUri;

	public UriPlayable(Uri uri) {
		mUri = uri;
	}

	@Override
	public String getTitle() {
		if (mUri != null)
			return mUri.toString();
		return null;
	}

	@Override
	public void attachDataSource(Context context, MediaPlayer mp) throws IOException {
		mp.setDataSource(context, mUri);
	}

	@Override
	public int hashCode() {
		if (mUri != null)
			return mUri.hashCode();
		return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof UriPlayable) {
			Uri uri = ((UriPlayable) o).mUri;
			// The same reference, including both null, counts as equal; exactly one null counts as
			// unequal; otherwise Uri.equals decides, which matches hashCode returning 0 for null.
			if (mUri == uri)
				return true;
			if (mUri != null && uri != null)
				return mUri.equals(uri);
			else
				return false;
		}
		return false;
	}
}
