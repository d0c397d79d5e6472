package util;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Handler;

import app.system.monitor.UnlimitedThreadPool;

public final class ColorUtils {
    private ColorUtils() {
    }

    /**
     * Scales the bitmap to width x height with rounded corners of the given radius, off the caller's
     * thread, and hands the result to the handler as msg.obj.
     */
    public static void loadRoundedBitmap(Handler handler, Bitmap bitmap, int width, int height, int radius) {
        UnlimitedThreadPool.getExecutor().execute(() -> {
            Bitmap rounded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(Bitmap.createScaledBitmap(bitmap, width, height, true),
                    Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(rounded).drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
            handler.obtainMessage(0, rounded).sendToTarget();
        });
    }
}
