package com.iflytek.ys.core.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.iflytek.ys.core.log.SdkLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Bitmap helpers. Every method returns null (or false) for a null input or a failure instead of
 * throwing.
 */
public class BitmapUtils {

    private static final String TAG = "BitmapUtils";

    private BitmapUtils() {
    }

    /**
     * Decodes the image file at the path.
     */
    public static Bitmap createBitmapFromFile(String path) {
        if (path == null || !new File(path).exists()) {
            return null;
        }
        try {
            return BitmapFactory.decodeFile(path);
        } catch (OutOfMemoryError e) {
            SdkLog.debug(TAG, "createBitmapFromFile()| out of memory");
            return null;
        }
    }

    public static Bitmap toBitmap(String path) {
        return createBitmapFromFile(path);
    }

    public static byte[] bitmapToByteArray(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /**
     * The largest centred circle of the bitmap, on a transparent square.
     */
    public static Bitmap getRoundBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        int size = Math.min(source.getWidth(), source.getHeight());
        int x = (source.getWidth() - size) / 2;
        int y = (source.getHeight() - size) / 2;
        Bitmap square = Bitmap.createBitmap(source, x, y, size, size);
        Bitmap result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(square, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        float radius = size / 2f;
        canvas.drawCircle(radius, radius, radius, paint);
        return result;
    }

    public static Bitmap toRoundBitmap(Bitmap source) {
        return getRoundBitmap(source);
    }

    /**
     * What the view shows now, drawn into a new bitmap of its size; null before it is laid out.
     */
    public static Bitmap captureViewBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap viewToBitmapCache(View view) {
        return captureViewBitmap(view);
    }

    public static Bitmap getBitmapFromDrawable(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Writes the bitmap as a PNG file named fileName in dirPath (made when missing). An existing
     * file is replaced only when cover is true; recycle frees the bitmap afterwards.
     */
    public static boolean saveBitmap(Bitmap bitmap, String dirPath, String fileName, boolean cover, boolean recycle) {
        if (bitmap == null || dirPath == null || fileName == null) {
            return false;
        }
        File dir = new File(dirPath);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        File file = new File(dir, fileName);
        if (file.exists() && !cover) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            SdkLog.debugWithThrowable(TAG, "saveBitmap()| error happened", e);
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
            if (recycle) {
                bitmap.recycle();
            }
        }
    }

    public static boolean saveBitmapToFile(Bitmap bitmap, String dirPath, String fileName, boolean cover, boolean recycle) {
        return saveBitmap(bitmap, dirPath, fileName, cover, recycle);
    }

    /**
     * Scales the bitmap to cover width x height and crops the centre to that size.
     */
    public static Bitmap centerCropScaled(Bitmap source, int width, int height) {
        if (source == null || width <= 0 || height <= 0) {
            return null;
        }
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        int scaledWidth = Math.max(width, Math.round(source.getWidth() * scale));
        int scaledHeight = Math.max(height, Math.round(source.getHeight() * scale));
        Bitmap scaled = Bitmap.createScaledBitmap(source, scaledWidth, scaledHeight, true);
        return Bitmap.createBitmap(scaled, (scaledWidth - width) / 2, (scaledHeight - height) / 2, width, height);
    }

    /**
     * Shrinks the bitmap by the scale to fit within maxWidth x maxHeight, then blurs it; the
     * small copy keeps the blur cheap.
     */
    public static Bitmap blurScaledBitmap(Bitmap source, int scale, int maxWidth, int maxHeight) {
        if (source == null) {
            return null;
        }
        int factor = Math.max(1, scale);
        int width = Math.max(1, Math.min(source.getWidth(), maxWidth) / factor);
        int height = Math.max(1, Math.min(source.getHeight(), maxHeight) / factor);
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true);
        return blurBitmap(small, 8, true);
    }

    /**
     * A box blur of the given radius (at most 25 pixels across each side is averaged in one pass,
     * so larger radii blur no further); with canReuse the source pixels are overwritten.
     */
    public static Bitmap blurBitmap(Bitmap source, int radius, boolean canReuse) {
        if (source == null) {
            return null;
        }
        Bitmap bitmap = canReuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int r = Math.max(1, Math.min(radius, 25));
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] line = new int[Math.max(width, height)];
        for (int y = 0; y < height; y++) {
            boxBlur(pixels, y * width, 1, width, r, line);
        }
        for (int x = 0; x < width; x++) {
            boxBlur(pixels, x, width, height, r, line);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    private static void boxBlur(int[] pixels, int start, int step, int count, int radius, int[] line) {
        for (int i = 0; i < count; i++) {
            int a = 0, red = 0, green = 0, blue = 0, n = 0;
            for (int k = Math.max(0, i - radius); k <= Math.min(count - 1, i + radius); k++) {
                int c = pixels[start + k * step];
                a += (c >>> 24) & 0xff;
                red += (c >> 16) & 0xff;
                green += (c >> 8) & 0xff;
                blue += c & 0xff;
                n++;
            }
            line[i] = ((a / n) << 24) | ((red / n) << 16) | ((green / n) << 8) | (blue / n);
        }
        for (int i = 0; i < count; i++) {
            pixels[start + i * step] = line[i];
        }
    }
}
