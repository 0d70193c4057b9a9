package adapters

/** The all-pages screen's page list: rows of pages, whose taps go to the screen. */
typealias ItemsAdapter = CategoryAdapter

/** The all-pages screen's row of page categories. */
typealias CategoriesAdapter = EventsAdapter
