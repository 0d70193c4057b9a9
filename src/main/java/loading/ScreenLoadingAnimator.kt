package loading

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import javax.inject.Inject

/**
 * Shows a progress indicator over a screen's container while its content loads. attach adds the
 * (hidden) indicator to the container; show and hide toggle it.
 */
class ScreenLoadingAnimator @Inject constructor() {

    private var indicator: ProgressBar? = null

    fun attach(parentView: View, config: LoadingConfig = LoadingConfig.Builder().build()) {
        val parent = parentView as? ViewGroup ?: return
        indicator?.let { (it.parent as? ViewGroup)?.removeView(it) }
        val params = if (parent is ConstraintLayout) {
            // Centred between the title above and the footer below (or the parent's edges).
            ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                if (config.titleId != View.NO_ID) topToBottom = config.titleId else topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                if (config.footerId != View.NO_ID) bottomToTop = config.footerId else bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                setMargins(config.margins[0], config.margins[1], config.margins[2], config.margins[3])
            }
        } else if (parent is CoordinatorLayout) {
            CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                gravity = config.gravity
                setMargins(config.margins[0], config.margins[1], config.margins[2], config.margins[3])
            }
        } else FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            config.gravity
        ).apply {
            setMargins(config.margins[0], config.margins[1], config.margins[2], config.margins[3])
        }
        indicator = ProgressBar(parent.context).apply {
            if (config.backgroundAlpha > 0f) setBackgroundColor(android.graphics.Color.argb((config.backgroundAlpha * 255).toInt(), 0, 0, 0))
            isIndeterminate = true
            visibility = View.GONE
        }
        parent.addView(indicator, params)
    }

    /** The same for a container named as target, placed by a config built as builder. */
    fun attach(target: ViewGroup, builder: LoadingConfig) = attach(parentView = target, config = builder)

    /** The same, placed by a container's animator config. */
    fun attach(container: View, config: AnimatorConfig) = setup(container, config)

    fun attachTo(parentView: View) = attach(parentView)

    fun setViewIfNeeded(parentView: View) = attach(parentView)

    fun bind(parentView: View) = attach(parentView)

    fun initialize(parentView: View) = attach(parentView)

    fun initLoadingAnimation(parentView: View) = attach(parentView)

    fun init(parentView: View) = attach(parentView)

    fun setup(parentView: View) = attach(parentView)

    /** Attaches the indicator under the name the event screens use. */
    fun start(parentView: View) = attach(parentView)

    fun start(parentView: View, config: AnimatorConfig) = setup(parentView, config)

    fun setup(parentView: View, config: LoadingConfig) = attach(parentView, config)

    /** The same, under the name the profile selection uses. */
    fun setupForView(parentView: View, config: LoadingConfig) = attach(parentView, config)

    /** Leaves the attached indicator hidden until loading starts. */
    fun prepare() = hide()

    /** The same, under the name the feed screens use. */
    fun setLoadingView(parentView: View, config: AnimatorConfig) = setup(parentView, config)

    /**
     * The same, placed by a container's animator config: by the config's own layout params where
     * the container is of the config's class (a constraint config's below its anchor view).
     */
    fun setup(parentView: View, config: AnimatorConfig) {
        attach(parentView, LoadingConfig.Builder().gravity(config.gravity).margins(config.padding).build())
        if (config.javaClass == (parentView as? ViewGroup)?.let { AnimatorConfig.fromViewGroup(it) }?.javaClass) {
            indicator?.layoutParams = config.createLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** Shows a short message over the screen that the indicator was attached to. */
    fun showMessage(message: String) {
        val context = indicator?.context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun show() {
        indicator?.apply {
            visibility = View.VISIBLE
            bringToFront()
        }
    }

    fun hide() {
        indicator?.visibility = View.GONE
    }

    /** Attaches the indicator to the container, placed by the config, and shows it at once. */
    fun show(parentView: View, config: LoadingConfig) {
        attach(parentView, config)
        show()
    }

    fun showLoader() = show()

    fun setLoading(loading: Boolean) = if (loading) show() else hide()

    fun showLoading() = show()

    fun showLoading(loading: Boolean) = setLoading(loading)

    fun hideLoading() = hide()

    fun start() = show()

    fun stop() = hide()

    fun startLoading() = show()

    /** Starts the loading indicator of a screen whose content has not loaded yet. */
    fun startLoadingWithShimmerIfEmpty() = show()

    /** Ends loading once the content is shown. */
    fun finishLoading() = hide()

    fun stopLoading() = hide()

    fun stopAnimation() = hide()

    fun reset() = hide()
}
