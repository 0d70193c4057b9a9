package ui.bonus.adapter

/** The search header's state under the name the search rows and adapters use. */
typealias SearchQueryWrapper = VHUSearchQueryWrapper
