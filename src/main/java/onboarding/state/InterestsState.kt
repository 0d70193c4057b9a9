package onboarding.state

import app.jobs.UiState
import interests.InterestItem

/** The interests a user can pick, with the ids picked so far; loading while the list is fetched. */
data class InterestsState(
    val isLoading: Boolean = false,
    val interests: List<InterestItem> = emptyList(),
    val selectedIds: Set<String> = emptySet(),
) : UiState {

    /** The picked ids, under the name the interests screen reads them by. */
    val selectedInterests: Set<String> get() = selectedIds
}
