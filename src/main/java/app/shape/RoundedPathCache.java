/*
 * Lazily creates one shared instance that builds rounded-rectangle outlines into a single reused
 * Path, handing the geometry to RoundedRectPathBuilder.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.MainThread;

@MainThread
public class RoundedPathCache {
    public static RoundedPathCache instance;
    /**
     * Reset and returned by every call, so the next request overwrites any outline handed out
     * earlier.
     */
    public Path path = new Path();

    public static RoundedPathCache getInstance() {
        // Not synchronized; the class is annotated for main-thread use.
        if (instance == null) {
            instance = new RoundedPathCache();
        }
        return instance;
    }

    public Path roundedPathForRect(Rect boundRect, float r) {
        return roundedPath(new RectF(boundRect), r);
    }

    public Path roundedPath(RectF boundRect, float r) {
        return RoundedRectPathBuilder.roundRect(path, boundRect, r);
    }

}
