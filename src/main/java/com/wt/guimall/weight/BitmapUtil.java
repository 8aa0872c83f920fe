package com.wt.guimall.weight;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Shrinks a photo before it is uploaded. */
public class BitmapUtil {

    private static final int MAX_SIDE = 1280;

    /**
     * Decodes the image at path scaled down to at most about MAX_SIDE pixels a side, writes it as a JPEG into the
     * app's cache and returns the new file's path (the original path when the image cannot be read or written).
     * deleteSource also deletes the original file.
     */
    public static String compressImageAndSave(Context context, String path, boolean deleteSource) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the size and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles sample while the halved side still reaches MAX_SIDE. A 5000 px side gives sample
        // 2 (2500 px), since 5000 / 4 = 1250 < 1280. An unreadable file reports a size of -1,
        // which leaves sample at 1.
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // The timestamp keeps the names distinct, and the source name stays inside, e.g.
        // compress_<ms>_a.png.jpg.
        File out = new File(context.getCacheDir(), "compress_" + System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        } catch (IOException e) {
            return path;
        } finally {
            // Recycled whether the write succeeded or failed.
            bitmap.recycle();
        }
        if (deleteSource) {
            // Runs only after a successful write; the result of delete is ignored.
            new File(path).delete();
        }
        return out.getPath();
    }
}
