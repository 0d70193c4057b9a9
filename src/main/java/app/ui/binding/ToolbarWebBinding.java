/*
 * Binds the toolbar_web layout: a ConstraintLayout root, two IconViews, a project Toolbar and a
 * WebView. bind casts the root first, then finds backIcon, shareIcon, toolbar and webView in that
 * order, throwing with the name of the first missing ID. The WebView is stored under two field
 * names that refer to one object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evtevan.v2.R;
import com.evtevan.v2.core.ui.views.image.IconView;
import com.evtevan.v2.core.ui.views.toolbar.Toolbar;

import androidx.viewbinding.ViewBindings;

public final class ToolbarWebBinding {
    private final ConstraintLayout rootView;

    /**
     * The same object as the root, because bind assigns the cast root here.
     */
    public final ConstraintLayout container;

    public final IconView backIcon;

    public final IconView shareIcon;

    public final Toolbar toolbar;

    public final WebView webView;
    /** The screens' name for webView. */
    public final WebView wvWebview;

    private ToolbarWebBinding(ConstraintLayout rootView, ConstraintLayout container,
            IconView backIcon, IconView shareIcon, Toolbar toolbar, WebView webView) {
        this.rootView = rootView;
        this.container = container;
        this.backIcon = backIcon;
        this.shareIcon = shareIcon;
        this.toolbar = toolbar;
        this.webView = webView;
        // wvWebview and webView share one WebView, so settings or page loads made through either
        // affect the same view.
        this.wvWebview = webView;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so no layout params are built for the root from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarWebBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_web, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarWebBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        missingId: {
            // Casting before any lookup means a root of the wrong type throws ClassCastException
            // even when all four children exist.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.backIcon;
            IconView backIcon = ViewBindings.findChildViewById(rootView, id);
            if (backIcon == null) {
                break missingId;
            }

            id = R.id.shareIcon;
            IconView shareIcon = ViewBindings.findChildViewById(rootView, id);
            if (shareIcon == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // Reached only after backIcon, shareIcon and toolbar were found, so webView is the
            // last ID that can be reported missing.
            id = R.id.webView;
            WebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            return new ToolbarWebBinding((ConstraintLayout) rootView, container, backIcon,
                    shareIcon, toolbar, webView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
