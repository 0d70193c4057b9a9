/*
 * A sealed set of states for publishing to cities: loading, publishing, success, error, a list of
 * cities, a loaded page of items, and whether publishing is enabled. A `when` over it can be
 * exhaustive, and that includes CitySelectionChanged, which is declared in the same package.
 */
package app.event

import feed.model.PublishToCity

sealed interface CitiesPublishState {
    data object LoadingState : CitiesPublishState {
        override fun toString(): String {
            return "Loading"
        }
    }

    data object Publishing : CitiesPublishState {
        override fun toString(): String {
            return "Publishing"
        }
    }

    data object PublishSuccessful : CitiesPublishState {
        override fun toString(): String {
            return "PublishSuccessful"
        }
    }

    data object PublishError : CitiesPublishState {
        override fun toString(): String {
            return "PublishError"
        }
    }

    /**
     * ShowCities and EnablePublish keep the generated data-class toString, unlike the other
     * states.
     */
    data class ShowCities(
        val cities: List<PublishToCity>
    ) : CitiesPublishState

    /**
     * The items list may be null, and toString prints it under the label vhus.
     */
    data class PaginatedDataLoaded(
        val items: List<PublishToCity>?
    ) : CitiesPublishState {
        override fun toString(): String {
            return "PaginatedDataLoaded(vhus=$items)"
        }
    }

    data class EnablePublish(
        val changesMade: Boolean
    ) : CitiesPublishState
}
