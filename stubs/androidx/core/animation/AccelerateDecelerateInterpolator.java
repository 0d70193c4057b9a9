// Stand-in for androidx.core:core-animation's AccelerateDecelerateInterpolator (the library is not served).
package androidx.core.animation;

public class AccelerateDecelerateInterpolator implements Interpolator {
    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0f) + 0.5f;
    }
}
