/*
 * Image helpers. getMoodBg passes the degree straight to the timeline adapter's mapping.
 * ScaleBitmapFile first reads only the image's bounds. It then decodes at a power-of-two sample
 * size no smaller than the target, resizes exactly to the target, and writes a quality-90 JPEG to
 * a new temp file in the cache dir. Every bitmap it decodes is recycled before it returns.
 */
package com.pelteto.pelteto.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.annotation.DrawableRes;

import com.pelteto.pelteto.App;
import com.pelteto.pelteto.ui.main.timeline.TimeLineAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtils {

    /** 心情度数对应的背景图, 同 TimeLineAdapter.getMoodiiBg */
    @DrawableRes
    public static int getMoodBg(int degree) {
        return TimeLineAdapter.getMoodiiBg(degree);
    }

    /**
     * 把图片缩放到 maxW x maxH 以内, 存一份 JPEG 到缓存目录, 返回新文件路径.
     */
    public static String ScaleBitmapFile(String path, int maxW, int maxH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int w = options.outWidth;
        int h = options.outHeight;
        // Capped at 1, so small images are never enlarged. For example, 4000x3000 with max
        // 1000x1000 gives min(0.25, 0.333) = 0.25, a target of 1000x750.
        float scale = Math.min(1f, Math.min((float) maxW / w, (float) maxH / h));
        // 先按 2 的幂粗略缩小解码, 再精确缩放
        int sample = 1;
        // Doubles while the halved size still covers the target. For 4000x3000 at scale 0.25:
        // sample 2 gives 2000x1500, and sample 4 gives 1000x750, which still covers 1000x750.
        // Sample 8 would give 500, too small, so sample stays 4.
        while (w / (sample * 2) >= w * scale && h / (sample * 2) >= h * scale) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap src = BitmapFactory.decodeFile(path, options);
        // The target size comes from the original w and h, not the decoded bitmap. Math.max keeps
        // each side at least 1 pixel.
        Bitmap dst = Bitmap.createScaledBitmap(src, Math.max(1, Math.round(w * scale)),
                Math.max(1, Math.round(h * scale)), true);
        try {
            File file = File.createTempFile("scaled", ".jpg", App.getAppContext().getCacheDir());
            FileOutputStream fos = new FileOutputStream(file);
            try {
                dst.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            } finally {
                fos.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // createScaledBitmap may hand back src itself when no resize is needed. dst is
            // recycled only when it is a separate bitmap, and src is recycled either way.
            if (dst != src) {
                dst.recycle();
            }
            src.recycle();
        }
    }
}
