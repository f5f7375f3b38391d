package com.iflytek.ys.common.player.entities;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * The abstract entity-class for playable entity.
 * 
 */
public interface IPlayable {
	/**
	 * Acquire the title of this {@link IPlayable} entity.
	 * 
	 * @return A string representing the title of this {@link IPlayable}.
	 */
	public String getTitle();

	/**
	 * Attach the data source of this {@link IPlayable} to the givin
	 * {@link MediaPlayer}.
	 * 
	 * @param context
	 *            The context to be used.
	 * @param mp
	 *            The {@link MediaPlayer} to attach.
	 * @throws IOException
	 *             Thrown if failed to open the assets data.
	 * @throws IllegalArgumentException
	 * @throws IllegalStateException
	 * @throws SecurityException
	 */
	public void attachDataSource(Context context, MediaPlayer mp) throws IOException;
}
