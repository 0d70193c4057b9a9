package glide.ext;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GlideRequestManager extends RequestManager {

    public GlideRequestManager(
            Glide glide,
            g2.l_2 lifecycle,
            g2.t_2 treeNode,
            Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * Creates this app's builder, so the casts in the load methods below hold only while the base
     * class builds through this method.
     */
    @Override
    public GlideRequestBuilder as(Class resourceClass) {
        return new GlideRequestBuilder(a, this, resourceClass, d);
    }

    @Override
    public GlideRequestBuilder i() {
        return (GlideRequestBuilder) super.i();
    }

    @Override
    public GlideRequestBuilder j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public GlideRequestBuilder load(Drawable drawable) {
        return (GlideRequestBuilder) super.load(drawable);
    }

    @Override
    public GlideRequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public GlideRequestBuilder load(Integer resourceId) {
        return (GlideRequestBuilder) super.load(resourceId);
    }

    @Override
    public GlideRequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public GlideRequestBuilder load(String string) {
        return (GlideRequestBuilder) super.load(string);
    }

    // Options of another type are copied into this app's option type first.
    @Override
    protected void z(j2.f_2 requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            // Options already of this type are passed on without a copy.
            super.z(requestOptions);
        } else {
            // Copying into a new GlideRequestOptions keeps later chained option calls returning
            // this type.
            super.z(new GlideRequestOptions().a(requestOptions));
        }
    }
}
