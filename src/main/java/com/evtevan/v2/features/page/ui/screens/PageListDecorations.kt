package com.evtevan.v2.features.page.ui.screens

import android.content.Context
import app.decoration.ListDividerDecoration

/** Dividers on every row of a page list, indented from the start by startMargin pixels. */
internal fun ListDividerDecoration(context: Context, startMargin: Int) =
    ListDividerDecoration(context, leftInset = startMargin)
