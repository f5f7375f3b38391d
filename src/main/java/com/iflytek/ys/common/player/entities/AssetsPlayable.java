package com.iflytek.ys.common.player.entities;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * {@link IPlayable} implementation based on assets file.
 * 
 */
public class AssetsPlayable implements IPlayable {
	/** The descriptor to assets file. */
	private AssetFileDescriptor mAssetFileDescriptor;

	/**
	 * Create an {@link AssetsPlayable} with the descriptor of an asset file.
	 * 
	 * @param afd
	 *            Descriptor to an asset file.
	 */
	public AssetsPlayable(AssetFileDescriptor afd) {
		mAssetFileDescriptor = afd;
	}

	/**
	 * @return The {@link String} representation to the {@link AssetFileDescriptor}
	 *         which hold the file.
	 */
	@Override
	public String getTitle() {
		if (mAssetFileDescriptor != null)
			return mAssetFileDescriptor.toString();
		return null;
	}

	/**
	 * Attach this {@link AssetsPlayable} to {@link MediaPlayer}
	 * 
	 * @param context
	 *            The context, might be unused.
	 * @param mp
	 *            {@link MediaPlayer} which the data source will be attached to.
	 * @throws IOException
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws SecurityException
	 */
	@Override
	public void attachDataSource(Context context, MediaPlayer mp) throws IOException {
		// The start offset and length are needed because the descriptor can cover a larger file
		// that holds the asset. Passing only the descriptor would play from that file's first
		// byte. The descriptor must not be null here, though getTitle accepts null.
		mp.setDataSource(mAssetFileDescriptor.getFileDescriptor(), mAssetFileDescriptor.getStartOffset(),
				mAssetFileDescriptor.getLength());
	}

}
