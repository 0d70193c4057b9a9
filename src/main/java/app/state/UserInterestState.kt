/*
 * States for one user interest: the selected and unselected states carry a count, while the
 * in-progress selecting and unselecting states and the API error state carry only the id.
 */
package app.state

sealed class UserInterestState {
    data class SelectedState(val userInterestId: String, val countSelected: Int) : UserInterestState()
    data class UnselectedState(val userInterestId: String, val countSelected: Int) : UserInterestState()
    data class SelectingState(val userInterestId: String) : UserInterestState()
    data class UnselectingState(val userInterestId: String) : UserInterestState()
    data class ApiErrorState(val userInterestId: String) : UserInterestState()
}
