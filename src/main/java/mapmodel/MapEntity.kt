package mapmodel

import app.page.VHUMapPageItem

/** A page entry on the city map (one per page and address). */
typealias MapEntity = VHUMapPageItem
