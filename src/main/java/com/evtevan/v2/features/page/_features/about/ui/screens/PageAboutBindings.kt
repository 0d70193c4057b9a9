package com.evtevan.v2.features.page._features.about.ui.screens

import app.ui.binding.IconTextItemBinding

/* The empty-state bar's views under the names the about screen gives them. */

internal val IconTextItemBinding.tvMessage get() = textView

internal val IconTextItemBinding.ivIcon get() = iconView
