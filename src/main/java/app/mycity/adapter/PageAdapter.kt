package app.mycity.adapter

import app.mycity.listener.AdditionalInfoCallback

/** An adapter of a page's contact cards that hands the cards' taps on to its callback. */
interface PageAdapter {

    val callback: AdditionalInfoCallback?
}
