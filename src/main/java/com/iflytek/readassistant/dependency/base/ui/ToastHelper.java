/*
 * Builds and shows a long, centred toast from a custom layout holding an image and a message,
 * applying the current skin to the inflated layout first.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.dependency.R;
import com.iflytek.ys.common.skin.manager.SkinManagerFactory;

public class ToastHelper {

	public static void showToast(Activity context, String msg, int imageId) {
		LayoutInflater inflater = context.getLayoutInflater();
		
		// Inflated without a parent because the toast, not a view hierarchy, holds it.
		View layout = inflater.inflate(R.layout.ra_dialog_toast_layout, null);
		SkinManagerFactory.getSkinManager().applySkin(layout, true);

		final ImageView image = layout.findViewById(R.id.imageView);
		SkinManagerFactory.createSkinAttrBuilder(image)
				.addAttr("background", imageId);
		image.setImageResource(imageId);

		final TextView text = layout.findViewById(R.id.message);
		text.setText(msg);

		// The toast uses the application context; the caller's activity only supplies its layout
		// inflater.
		final Toast toast = new Toast(context.getApplicationContext());
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(layout);
		toast.show();
	}
}
