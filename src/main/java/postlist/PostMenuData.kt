package postlist

/** The post menu's data (one class, named here as the post list imports it). */
typealias PostMenuData = postfilter.PostMenuData
