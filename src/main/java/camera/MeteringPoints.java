/*
 * Holds one focus and metering request as plain values: three raw lists, stored by reference as
 * given, and a duration. MeteringControl.toRectangles later casts each list element to Point and
 * skips points outside [0, 1]. It uses the preview's aspect ratio for any point whose own aspect
 * ratio is null.
 */
package camera;

import android.util.Rational;
import java.util.List;

/** A focus and metering request: AF, AE and AWB points and the auto-cancel duration (ms). */
public final class MeteringPoints {
    /** A point in normalised [0, 1] coordinates with a size relative to the frame. */
    public static final class Point {
        public final float x, y, size;
        public final Rational aspectRatio;

        public Point(float x, float y, float size, Rational aspectRatio) {
            this.x = x;
            this.y = y;
            this.size = size;
            this.aspectRatio = aspectRatio;
        }
    }

    public final List afPoints, aePoints, awbPoints;
    public final long autoCancelDuration;

    public MeteringPoints(List afPoints, List aePoints, List awbPoints, long autoCancelDuration) {
        this.afPoints = afPoints;
        this.aePoints = aePoints;
        this.awbPoints = awbPoints;
        this.autoCancelDuration = autoCancelDuration;
    }
}
