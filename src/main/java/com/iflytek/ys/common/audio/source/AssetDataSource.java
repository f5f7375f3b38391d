/*
 * Feeds a MediaPlayer from an asset file descriptor, passing its start offset and length so that
 * only the asset's byte range of the underlying file is read.
 */
package com.iflytek.ys.common.audio.source;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * 指定assets 中的 fd
 */
public class AssetDataSource implements DataSource {

	private AssetFileDescriptor descriptor;
	
	public AssetDataSource(AssetFileDescriptor descriptor) {
		this.descriptor = descriptor;
	}
	
	@Override
	public String getDescription() {
		// Null when no descriptor was given.
		return descriptor != null ? descriptor.toString() : null;
	}

	@Override
	public void setupPlayer(Context context, MediaPlayer player) throws IOException {
		player.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(),
				descriptor.getLength());
	}
	
}
