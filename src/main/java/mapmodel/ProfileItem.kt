package mapmodel

import app.page.SelectPageParcel

/** A page offered in the profile selection of the map: id, name and image. */
typealias ProfileItem = SelectPageParcel
