package postdata

/** The post menu's data (one class, named here as this package's callers import it). */
typealias PostMenuData = postfilter.PostMenuData
