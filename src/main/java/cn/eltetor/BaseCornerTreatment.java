/*
 * Draws a material shape corner as an elliptical arc whose radii follow the interpolation the
 * shape passes in. The arc sits in a box whose top-left is at offsetX, offsetY. With radiusX 10
 * and interpolation 0.5, rx is 5, so the box is 10 wide.
 */
package cn.eltetor;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * Elliptical corner with radii radiusX/radiusY, moved by offsetX/offsetY; startAngle turns where
 * the arc begins.
 */
public class BaseCornerTreatment extends CornerTreatment {
    protected final float radiusX;
    protected final float radiusY;
    protected final int offsetX;
    protected final int offsetY;
    protected final int startAngle;

    public BaseCornerTreatment(float radiusX, float radiusY, int offsetX, int offsetY, int startAngle) {
        this.radiusX = radiusX;
        this.radiusY = radiusY;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.startAngle = startAngle;
    }

    @Override
    public void getCornerPath(ShapePath shapePath, float angle, float interpolation, float radius) {
        float rx = radiusX * interpolation;
        float ry = radiusY * interpolation;
        // Starts the path at the left middle of the ellipse box, offsetX, offsetY + ry, with 180 +
        // startAngle as its angle.
        shapePath.reset(offsetX, offsetY + ry, 180 + startAngle, 180 + startAngle - angle);
        // Sweeps angle degrees from 180 + startAngle; startAngle 0 begins at the ellipse's
        // leftmost point.
        shapePath.addArc(offsetX, offsetY, offsetX + 2 * rx, offsetY + 2 * ry, 180 + startAngle, angle);
    }
}
