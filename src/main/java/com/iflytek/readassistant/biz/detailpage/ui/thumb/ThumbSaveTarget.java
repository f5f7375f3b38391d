/*
 * Glide target that receives a loaded picture and saves it under the app's "thumb" subdirectory,
 * picking the file type from the drawable's class. It then schedules a media scan of the new file.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.iflytek.ys.core.thread.TaskRunner;
import com.iflytek.ys.core.device.EnvironmentInfo;

class ThumbSaveTarget extends SimpleTarget {

	final ThumbSingleItemView itemView;
	final Context context;

	ThumbSaveTarget(ThumbSingleItemView itemView, Context context){
		this.itemView = itemView;
		this.context = context;
	}

	@Override
	public void onResourceReady(Object resource, GlideAnimation glideAnimation) {
		saveImage((GlideDrawable) resource, glideAnimation);
	}

	public void saveImage(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
		String dirPath = EnvironmentInfo.getAppSubDir("thumb");
		// The name is the current time in milliseconds plus an extension; for example, 12345
		// becomes "12345.gif" or "12345.jpg".
		String fileName = String.valueOf(System.currentTimeMillis());
		if (resource instanceof GifDrawable) {
			fileName += ".gif";
			// GIFs are saved from their raw data, so the animation is kept; bitmap drawables get a
			// .jpg name and go through the bitmap save path.
			byte[] data = ((GifDrawable) resource).getData();
			ThumbFileUtil.saveBytes(context, data, dirPath, fileName);
		} else if (resource instanceof GlideBitmapDrawable) {
			fileName += ".jpg";
			Bitmap bitmap = ((GlideBitmapDrawable) resource).getBitmap();
			ThumbFileUtil.saveBitmap(context, bitmap, dirPath, fileName);
		}
		// Both saves run on a background executor, so the scan waits one second on the main thread
		// before asking for the file to be indexed.
		TaskRunner.getMainHandler().postDelayed(new MediaScanRunnable(this, dirPath, fileName), 1000);
	}
}
