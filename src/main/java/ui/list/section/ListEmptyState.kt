package ui.list.section

import listeners.CityCheckListener

/** Told when a city is ticked in a filter list. */
interface ListEmptyState : CityCheckListener
