package com.evtevan.v2.features.search.ui.screens

import app.category.PageV2

/** The page a found item belongs to, as the page screens take it: its id. */
internal fun PageV2.toPlace(): String = id
