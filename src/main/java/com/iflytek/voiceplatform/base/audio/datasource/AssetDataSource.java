/*
 * Feeds a MediaPlayer from an AssetFileDescriptor, passing the file descriptor together with its
 * start offset and length so that only the asset's byte range is read; describe returns null when
 * no descriptor was given.
 */
package com.iflytek.voiceplatform.base.audio.datasource;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class AssetDataSource implements DataSource {

	private AssetFileDescriptor descriptor;

	public AssetDataSource(AssetFileDescriptor descriptor) {
		this.descriptor = descriptor;
	}

	@Override
	public String describe() {
		if(descriptor != null) {
			return descriptor.toString();
		}
		return null;
	}

	@Override
	public void setDataSource(Context context, MediaPlayer mp) throws IOException {
		mp.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
	}

}
