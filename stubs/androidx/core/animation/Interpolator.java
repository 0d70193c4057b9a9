// Stand-in for androidx.core:core-animation's Interpolator (the library is not served).
package androidx.core.animation;

public interface Interpolator {
    float getInterpolation(float input);
}
