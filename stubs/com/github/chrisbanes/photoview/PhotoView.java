// Stand-in for chrisbanes PhotoView (com.github.chrisbanes:PhotoView, not served on Maven Central): an image view the layouts name; the code calls no member of its own.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
