package glide.ext;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Request builder whose chained calls return this type.
 */
public class GlideRequestBuilder extends RequestBuilder implements Cloneable {
    /**
     * Package-private: instances are created by GlideRequestManager.as.
     */
    GlideRequestBuilder(Glide glide, RequestManager requestManager,
                        Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Every override here calls super and casts, so chained calls keep returning this type. A
     * ClassCastException would mean the base method returned a builder of another class.
     */
    @Override
    public GlideRequestBuilder d0() {
        return (GlideRequestBuilder) super.d0();
    }

    @Override
    public GlideRequestBuilder g0(int value) {
        return (GlideRequestBuilder) super.g0(value);
    }

    @Override
    public GlideRequestBuilder i0(int first, int second) {
        return (GlideRequestBuilder) super.i0(first, second);
    }

    @Override
    public GlideRequestBuilder j0(Drawable drawable) {
        return (GlideRequestBuilder) super.j0(drawable);
    }

    @Override
    public GlideRequestBuilder k0(Priority priority) {
        return (GlideRequestBuilder) super.k0(priority);
    }

    @Override
    public GlideRequestBuilder r0(S1.g_2 option, Object value) {
        return (GlideRequestBuilder) super.r0(option, value);
    }

    @Override
    public GlideRequestBuilder t0(S1.e_2 value) {
        return (GlideRequestBuilder) super.t0(value);
    }

    @Override
    public GlideRequestBuilder u0(float value) {
        return (GlideRequestBuilder) super.u0(value);
    }

    @Override
    public GlideRequestBuilder v0(boolean value) {
        return (GlideRequestBuilder) super.v0(value);
    }

    @Override
    public GlideRequestBuilder w0(Resources.Theme theme) {
        return (GlideRequestBuilder) super.w0(theme);
    }

    /**
     * The argument can be any RequestBuilder. Only the return type is narrowed.
     */
    @Override
    public GlideRequestBuilder d1(RequestBuilder builder) {
        return (GlideRequestBuilder) super.d1(builder);
    }

    @Override
    public GlideRequestBuilder x0(S1.l_2 value) {
        return (GlideRequestBuilder) super.x0(value);
    }

    @Override
    public GlideRequestBuilder C0(boolean value) {
        return (GlideRequestBuilder) super.C0(value);
    }

    @Override
    public GlideRequestBuilder D0(j2.e_2 value) {
        return (GlideRequestBuilder) super.D0(value);
    }

    @Override
    public GlideRequestBuilder a(j2.a_2 options) {
        return (GlideRequestBuilder) super.a(options);
    }

    @Override
    public GlideRequestBuilder d() {
        return (GlideRequestBuilder) super.d();
    }

    @Override
    public GlideRequestBuilder clone() {
        // The cast needs super.clone() to produce an object of this runtime class.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public GlideRequestBuilder f(Class resourceClass) {
        return (GlideRequestBuilder) super.f(resourceClass);
    }

    @Override
    public GlideRequestBuilder i(U1.a_2 value) {
        return (GlideRequestBuilder) super.i(value);
    }

    @Override
    public GlideRequestBuilder j(DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.j(strategy);
    }

    @Override
    public GlideRequestBuilder n(int value) {
        return (GlideRequestBuilder) super.n(value);
    }

    @Override
    public GlideRequestBuilder o(Drawable drawable) {
        return (GlideRequestBuilder) super.o(drawable);
    }

    @Override
    public GlideRequestBuilder L0(RequestBuilder builder) {
        return (GlideRequestBuilder) super.L0(builder);
    }

    @Override
    public GlideRequestBuilder M0(Object value) {
        return (GlideRequestBuilder) super.M0(value);
    }

    @Override
    public GlideRequestBuilder p(int value) {
        return (GlideRequestBuilder) super.p(value);
    }

    @Override
    public GlideRequestBuilder q() {
        return (GlideRequestBuilder) super.q();
    }

    @Override
    public GlideRequestBuilder U0(j2.e_2 value) {
        return (GlideRequestBuilder) super.U0(value);
    }

    @Override
    public GlideRequestBuilder V0(Drawable drawable) {
        return (GlideRequestBuilder) super.V0(drawable);
    }

    /**
     * The load overloads, including Y0 with a plain Object model, narrow only the return type.
     * Argument handling stays in the base class.
     */
    @Override
    public GlideRequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder Y0(Object model) {
        return (GlideRequestBuilder) super.Y0(model);
    }

    @Override
    public GlideRequestBuilder load(String model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder Z() {
        return (GlideRequestBuilder) super.Z();
    }

    @Override
    public GlideRequestBuilder a0() {
        return (GlideRequestBuilder) super.a0();
    }

    @Override
    public GlideRequestBuilder b0() {
        return (GlideRequestBuilder) super.b0();
    }
}
