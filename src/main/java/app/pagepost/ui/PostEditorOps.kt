package app.pagepost.ui

import android.os.Bundle
import android.view.View

/**
 * The actions of a city header card (favourite, map, call, website, e-mail, address, events,
 * share), which its adapter hands on to the screen. The companion holds the defaults of
 * BaseFragment4's state hooks: arguments are valid as they are, and there is no saved state of its
 * own to read or restore.
 */
interface PostEditorOps {

    fun toggleFavorite()

    fun openMap(cityId: String)

    fun call(cityId: String)

    fun openWebsite(cityId: String)

    fun sendEmail(cityId: String)

    fun openAddress(cityId: String)

    fun openEvents(cityId: String)

    fun share(cityId: String, anchor: View)

    companion object {

        fun parseArguments(fragment: BaseFragment4, arguments: Bundle?): Boolean = true

        fun parseSavedState(fragment: BaseFragment4, savedInstanceState: Bundle?): Boolean = false

        fun restoreState(fragment: BaseFragment4, state: Bundle?): Boolean = false
    }
}
