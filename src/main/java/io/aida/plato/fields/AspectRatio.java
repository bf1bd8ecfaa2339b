/*
 * Holds an immutable pair of floats that ImagePicker reads back as the x and y of its crop aspect
 * ratio.
 */
package io.aida.plato.fields;

public final class AspectRatio {

    private final float ratioX;
    private final float ratioY;

    public AspectRatio(float x, float y) {
        this.ratioX = x;
        this.ratioY = y;
    }

    public final float getRatioY() {
        return this.ratioY;
    }

    public final float getRatioX() {
        return this.ratioX;
    }
}
