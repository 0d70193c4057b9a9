package com.evtevan.v2.features.my_city.ui.screens

import android.content.Context
import androidx.fragment.app.Fragment
import app.insights.StatEvent
import app.logging.LogFileManager
import app.mycity.vhu.VHUMyCityHeader
import app.pagepost.ui.BaseFragment3
import app.vhu.items.ItemPlaceDetails
import com.evtevan.v2.features.page.ui.screens.PageDetailActivityV2
import services.ServicesFragment

/** The header a city card shows. */
internal fun ItemPlaceDetails.getItem(): VHUMyCityHeader = item

/** The log that the screen's impressions are written to. */
internal fun BaseFragment3.statsTracker(): LogFileManager = logFileManager

internal fun LogFileManager.track(event: StatEvent) = addEntry(event)

internal fun PageDetailActivityV2.Launcher.launch(context: Context, pageId: String) = start(context, pageId)

internal fun MyCityCitiesActivity.Launcher.start(context: Context) = launch(context)

/** Shows the city's services as a sheet over the fragment. */
internal fun ServicesFragment.Companion.open(fragment: Fragment, entityId: String) = showInFragment(fragment, entityId)
