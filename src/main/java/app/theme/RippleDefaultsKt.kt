package app.theme

/** The theme's ripple with its default colours, for code that names it as a function of the theme. */
fun createRippleDrawableWithDefaults(theme: ThemeColors) = theme.createRippleDrawableWithDefaults()
