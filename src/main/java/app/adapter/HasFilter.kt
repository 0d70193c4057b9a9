package app.adapter

import app.share2.ShareView

/** An adapter that hands its rows the screen that hears their taps. */
interface HasFilter {
    val filters: ShareView?
}
