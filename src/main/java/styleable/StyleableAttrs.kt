/*
 * Gathers the generated styleable arrays of the custom views under one object, so both Java and
 * Kotlin views name them in one place. Each field holds the array that R.styleable gives, and the
 * indexes a view reads follow that array's declared order.
 */
package styleable

import com.evtevan.cities.R

/**
 * The attribute arrays that the custom views hand to obtainStyledAttributes. Each view reads its
 * values by index, in the order declared in res/values/attrs_ui.xml.
 */
object StyleableAttrs {
    @JvmField val ConstraintLayoutAttrs: IntArray = R.styleable.ConstraintLayoutAttrs
    @JvmField val LinearLayout: IntArray = R.styleable.LinearLayout
    @JvmField val CitiesImageView: IntArray = R.styleable.CitiesImageView
    @JvmField val photoView: IntArray = R.styleable.photoView
    @JvmField val IconView: IntArray = R.styleable.IconView
    @JvmField val RoundedLayout: IntArray = R.styleable.RoundedLayout
    @JvmField val RoundedConstraintLayout: IntArray = R.styleable.RoundedLayout
    @JvmField val BottomButton: IntArray = R.styleable.BottomButton
    /**
     * The Chip entry is the CitiesChip array, so a chip reads the index constants generated for
     * CitiesChip.
     */
    @JvmField val Chip: IntArray = R.styleable.CitiesChip
    @JvmField val LottieButton: IntArray = R.styleable.LottieButton
    @JvmField val FloatingTextView: IntArray = R.styleable.FloatingTextView
    @JvmField val PROGRESS_BAR: IntArray = R.styleable.PROGRESS_BAR
    @JvmField val floatingProgressBarAttrs: IntArray = R.styleable.floatingProgressBarAttrs
    @JvmField val floatingIconAttrs: IntArray = R.styleable.floatingIconAttrs
    @JvmField val floatingLinearLayoutAttrs: IntArray = R.styleable.floatingLinearLayoutAttrs
    @JvmField val DotView: IntArray = R.styleable.DotView
    @JvmField val DonutChartViewAttrs: IntArray = R.styleable.DonutChartViewAttrs
    @JvmField val EditorActionView: IntArray = R.styleable.EditorActionView
}
