package io.aida.plato.components.gesture;

public enum Direction{
    up,
    down,
    left,
    right,
    clockwise,
    anticlockwise;

    /**
     * Sense in which a drag from (x1, y1) to (x2, y2) turns a square wheel about its centre, the
     * points read in the wheel's own coordinates (so the wheel's right edge in its parent is not
     * needed): clockwise when the drag runs clockwise around the centre, else anticlockwise.
     */
    public static Direction detect(float x1, float y1, float x2, float y2, int width, int right) {
        float centre = width / 2f;
        // Screen y grows downwards, so a positive cross product of (start - centre) and the drag
        // is a clockwise turn.
        float cross = (x1 - centre) * (y2 - y1) - (y1 - centre) * (x2 - x1);
        return cross > 0 ? clockwise : anticlockwise;
    }

    /**
     *
     * @param x1 x axis coordinate from start point
     * @param y1 y axis coordinate from start point
     * @param x2 x axis coordinate from end point
     * @param y2 y axis coordinate from end point
     * @return Direction
     */
    public static Direction fromPoints(float x1, float y1, float x2, float y2) {
        return fromAngle(angleOf(x1, y1, x2, y2));
    }

    /**
     *
     * @param x1 x axis coordinate from start point
     * @param y1 y axis coordinate from start point
     * @param x2 x axis coordinate from end point
     * @param y2 y axis coordinate from end point
     * @return angle in degrees from point1 and axis x (normalized to 360)
     */
    private static double angleOf(float x1, float y1, float x2, float y2) {
        // calculates the angle from two points in the screen
        double degrees = (Math.atan2((double) (y1 - y2), (double) (x2 - x1)) + Math.PI)
                * 180 / Math.PI + 180;
        // Screen y grows downward, so y1 - y2 makes upward swipes positive. The added PI and 180
        // make a full turn that the modulo removes. A pure upward swipe gives 90, and a rightward
        // one gives 0.
        degrees = (degrees % 360.0);

        return degrees;
    }

    private static Direction fromAngle(double angle) {

        // Each range includes its start and excludes its end. So 45 is up, 135 is left, 225 is
        // down and 315 is right.
        if (inRange(angle, 45, 135)) {
            return up;
        }

        else if (inRange(angle, 0, 45) || inRange(angle, 315, 360)) {
            return right;
        }

        else if (inRange(angle, 225, 315)) {
            return down;
        }

        else {
            return left;
        }
    }


    private static boolean inRange(double angle, float init, float end) {
        return (angle >= init) && (angle < end);
    }
}
