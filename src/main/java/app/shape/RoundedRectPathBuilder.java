/*
 * Builds a closed rounded-rectangle outline into a Path the caller supplies, resetting it first
 * and returning it. The outline starts at the middle of the top edge and runs clockwise through
 * the top-right, bottom-right, bottom-left and top-left corners. Each enabled corner becomes a
 * straight run to its curve start plus three cubic segments; each disabled corner becomes a plain
 * line to the square corner. Every curve offset is a fixed constant times radius/100, adjusted by
 * two ratios that depend on the radius relative to half the shorter side.
 */
package app.shape;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

public class RoundedRectPathBuilder {
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_A = 128.19F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_B = 83.62F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_C = 67.45F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_D = 51.16F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_E = 13.36F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_F = 4.64F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_G = 34.86F;
    private static final float K_LEFT_BOTTOM_RADIUS_RATIO_H = 22.07F;

    @NonNull
    public static Path roundRect(@NonNull Path outPath, RectF boundRect, float radius) {
        return roundRectWithCorners(outPath, boundRect, radius, true, true, true, true);
    }

    @NonNull
    public static Path roundRectWithCorners(
            @NonNull Path outPath, RectF boundRect, float radius, boolean lt, boolean rt, boolean lb, boolean rb) {
        // A negative radius becomes zero, which collapses every curve point onto its corner, so
        // the outline is a plain rectangle.
        float r = Math.max(.0F, radius);
        outPath.reset();
        float l = boundRect.left;
        float r2 = boundRect.right;
        float b = boundRect.bottom;
        float t = boundRect.top;
        float w = r2 - l;
        float h = b - t;
        float middleX = w / 2.F;
        float middleY = h / 2.F;

        // large radii shorten the straight corner run and widen the curve control points
        float seemLessRatio = 1.F;

        // Example: radius 70 on a 200x200 rect gives 70/100 = 0.7, so base = (0.7-0.5)/0.4 = 0.5,
        // times 0.13877845 ≈ 0.0694, and seemLessRatio ≈ 0.9306. From 0.9 upward it stays at
        // 0.86122155. With a zero-size side, a positive radius divided by zero is infinite, so
        // both ratios take their limits.
        if ((r / (Math.min(middleX, middleY))) > 0.5) {
            float base = (r / (Math.min(middleX, middleY)) - 0.5f) / 0.4f;
            base = Math.min(1, base);
            base *= 0.13877845f;
            seemLessRatio = 1 - base;
        }

        float seemMoreRatio = 1.f;

        // Same example: (0.7-0.6)/0.3 ≈ 0.333, times 0.042454004 ≈ 0.01415, so seemMoreRatio ≈
        // 1.01415. It stays 1 up to 0.6 and caps at 1.042454004 from 0.9.
        if ((r / (Math.min(middleX, middleY))) > 0.6f) {
            float base = (r / (Math.min(middleX, middleY)) - 0.6f) / 0.3f;
            base = Math.min(1, base);
            base *= 0.042454004f;
            seemMoreRatio = 1 + base;
        }

        // Starting at the top midpoint lets every straight run be clamped to a midline.
        outPath.moveTo(l + middleX, t);

        if (!rt) {
            outPath.lineTo(l + w, t);
        } else {
            final float ratio = r / 100;
            // The max with middleX keeps the run from ending left of the top midpoint when the
            // scaled corner length exceeds half the width.
            outPath.lineTo(l + Math.max(middleX, w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio), t);

            // The three segments are symmetric across the corner diagonal: the first segment's
            // offsets along x reappear in the third as offsets along y, in reverse order, and the
            // middle segment swaps G and H between the axes. seemMoreRatio scales only the outer
            // control points; seemLessRatio scales only the run ends.
            outPath.cubicTo(
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    t,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E);
            outPath.cubicTo(
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D);
            // Ends on the right edge at the mirror of the run end, clamped by middleY, where the
            // right edge's straight run begins.
            outPath.cubicTo(
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    l + w,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    l + w,
                    t + Math.min(middleY, ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio));
        }
        if (!rb) {
            outPath.lineTo(l + w, t + h);
        } else {
            final float ratio = r / 100;
            // Bottom-right mirrors top-right vertically, measuring y offsets up from the bottom
            // edge; the max with middleY keeps the run end in the lower half.
            outPath.lineTo(l + w, t + Math.max(middleY,
                    h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio));

            outPath.cubicTo(
                    l + w,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D);
            outPath.cubicTo(
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E);
            // Ends on the bottom edge, kept in the right half by the max with middleX.
            outPath.cubicTo(
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    l + w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,t + h,
                    l + Math.max(middleX, w - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio),
                    t + h);
        }
        if (!lb) {
            outPath.lineTo(l, t + h);
        } else {
            final float ratio = r / 100;
            // Left corners measure x offsets from the left edge, so the min with middleX keeps the
            // run end in the left half.
            outPath.lineTo(l + Math.min(middleX, ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio),
                    t + h);

            outPath.cubicTo(
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    t + h,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E);
            outPath.cubicTo(
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D);
            outPath.cubicTo(
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    l,
                    t + h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    l,
                    t + Math.max(middleY, h - ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio));
        }

        if (!lt) {
            outPath.lineTo(l, t);
        } else {
            final float ratio = r / 100;
            // The last curve ends on the top edge no further right than the top midpoint, and
            // close draws the straight run from there back to the start.
            outPath.lineTo(l, t + Math.min(middleY, ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio));

            outPath.cubicTo(
                    l,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D);
            outPath.cubicTo(
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_G,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_H,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_D,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_E);
            outPath.cubicTo(
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_C,
                    t + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_F,
                    l + ratio * K_LEFT_BOTTOM_RADIUS_RATIO_B * seemMoreRatio,
                    t,
                    l + Math.min(middleX, ratio * K_LEFT_BOTTOM_RADIUS_RATIO_A * seemLessRatio),
                    t);
        }

        outPath.close();
        return outPath;
    }
}
