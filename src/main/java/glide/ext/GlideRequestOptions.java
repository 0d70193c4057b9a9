package glide.ext;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

import S1.l_2;

/**
 * Request options whose chained calls return this type.
 */
public final class GlideRequestOptions extends j2.f_2 implements Cloneable {
    /**
     * Every override here only calls super and casts the result, so chained calls keep this type.
     * The casts hold only while the base methods return this object or a copy of the same class.
     */
    @Override
    public GlideRequestOptions a(j2.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public GlideRequestOptions c() {
        return (GlideRequestOptions) super.c();
    }

    @Override
    public GlideRequestOptions clone() {
        // The cast needs super.clone() to produce an object of this runtime class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public GlideRequestOptions f(Class resourceClass) {
        return (GlideRequestOptions) super.f(resourceClass);
    }

    @Override
    public GlideRequestOptions i(U1.a_2 value) {
        return (GlideRequestOptions) super.i(value);
    }

    @Override
    public GlideRequestOptions j(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.j(strategy);
    }

    @Override
    public GlideRequestOptions n(int value) {
        return (GlideRequestOptions) super.n(value);
    }

    @Override
    public GlideRequestOptions o(Drawable drawable) {
        return (GlideRequestOptions) super.o(drawable);
    }

    @Override
    public GlideRequestOptions p(int value) {
        return (GlideRequestOptions) super.p(value);
    }

    @Override
    public GlideRequestOptions Z() {
        return (GlideRequestOptions) super.Z();
    }

    @Override
    public GlideRequestOptions a0() {
        return (GlideRequestOptions) super.a0();
    }

    @Override
    public GlideRequestOptions b0() {
        return (GlideRequestOptions) super.b0();
    }

    @Override
    public GlideRequestOptions d0() {
        return (GlideRequestOptions) super.d0();
    }

    @Override
    public GlideRequestOptions i0(int first, int second) {
        return (GlideRequestOptions) super.i0(first, second);
    }

    @Override
    public GlideRequestOptions j0(Drawable drawable) {
        return (GlideRequestOptions) super.j0(drawable);
    }

    @Override
    public GlideRequestOptions k0(Priority priority) {
        return (GlideRequestOptions) super.k0(priority);
    }

    @Override
    public GlideRequestOptions r0(S1.g_2 option, Object value) {
        return (GlideRequestOptions) super.r0(option, value);
    }

    @Override
    public GlideRequestOptions t0(S1.e_2 value) {
        return (GlideRequestOptions) super.t0(value);
    }

    @Override
    public GlideRequestOptions u0(float value) {
        return (GlideRequestOptions) super.u0(value);
    }

    @Override
    public GlideRequestOptions v0(boolean value) {
        return (GlideRequestOptions) super.v0(value);
    }

    @Override
    public GlideRequestOptions w0(Resources.Theme theme) {
        return (GlideRequestOptions) super.w0(theme);
    }

    @Override
    public GlideRequestOptions x0(l_2 value) {
        return (GlideRequestOptions) super.x0(value);
    }

    @Override
    public GlideRequestOptions C0(boolean value) {
        return (GlideRequestOptions) super.C0(value);
    }
}
