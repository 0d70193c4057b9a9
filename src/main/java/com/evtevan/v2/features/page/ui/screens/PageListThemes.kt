package com.evtevan.v2.features.page.ui.screens

import app.pagepost.ui.BaseActivity
import app.theme.ThemeColors

/** The screen's theme colours, under the names the page lists use. */
internal val BaseActivity.themeProvider: ThemeColors
    get() = themeColors

internal fun BaseActivity.appTheme(): ThemeColors = themeColors
