/*
 * Geometry helpers for rectangles and points. getCornerPoints turns an F1_2 into four corners
 * rotated by an angle in degrees. getBoundingBox reduces any point list, such as those corners, to
 * the smallest axis-aligned Rect that contains them.
 */
package app.vision;

import Ne.F1_2;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.Arrays;
import java.util.List;

abstract class GeometryUtils {
    /**
     * On an empty list the loop never runs, so the Rect keeps its start values: left and top
     * MAX_VALUE, right and bottom MIN_VALUE. Example: points (1,5) and (4,2) give Rect(1,2,4,5).
     * Each element must be a Point, or the loop throws ClassCastException.
     */
    static Rect getBoundingBox(List list) {
        int maxX = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        for (Point point : (List<Point>) list) {
            minX = Math.min(minX, point.x);
            maxX = Math.max(maxX, point.x);
            minY = Math.min(minY, point.y);
            maxY = Math.max(maxY, point.y);
        }
        return new Rect(minX, minY, maxX, maxY);
    }

    // Corners of the rectangle rotated by its angle in degrees
    static List<Point> getCornerPoints(F1_2 rect) {
        Point[] points = new Point[4];
        double sin = Math.sin(Math.toRadians(rect.r));
        double cos = Math.cos(Math.toRadians(rect.r));
        // Corner 0 is (rect.a, rect.d). Corner 1 steps rect.g along the angle from corner 0, and
        // corner 2 steps rect.q at a right angle from corner 1. Corner 3 closes the parallelogram
        // as corner 0 plus (corner 2 minus corner 1).
        points[0] = new Point(rect.a, rect.d);
        double startX = rect.a;
        double width = rect.g;
        Point point = new Point((int) ((width * cos) + startX), (int) ((width * sin) + rect.d));
        points[1] = point;
        double cornerX = point.x;
        double height = rect.q;
        // Built from the already truncated corner 1, so int truncation toward zero can compound.
        // Example: r=90, a=d=0, g=10, q=5 gives corners (0,0), (0,10), (-5,10) and (-5,0).
        points[2] = new Point((int) (cornerX - (height * sin)), (int) (points[1].y + (height * cos)));
        points[3] = new Point(points[0].x + (points[2].x - points[1].x), points[0].y + (points[2].y - points[1].y));
        // Arrays.asList gives a fixed-size list, so set works but add or remove throws.
        return Arrays.asList(points);
    }
}
