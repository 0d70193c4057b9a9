package themed

/** Told about a themed view's own animation; the chart view keeps one while it animates. */
interface ViewAnimationListener
