package com.evtevan.v2.features.feed.ui.screens

/** The post's menu under the name the city feeds open it by. */
typealias PostMenuPopup = PostMenuDialogFragment
