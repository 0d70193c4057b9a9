package app.pagepost.ui

import app.theme.ThemeColors

/**
 * An activity that is themed with the injected ThemeColors (ViewStateBinder).
 */
abstract class BaseActivity : ResultHandler() {

    lateinit var themeColors: ThemeColors

    fun themeColors(): ThemeColors = themeColors
}
