package app.state

sealed class UserInterestState {
    data class Selected(val userInterestId: String, val countSelected: Int) : UserInterestState()
    data class Unselected(val userInterestId: String, val countSelected: Int) : UserInterestState()
    /**
     * Selecting and Unselecting carry no count; only Selected and Unselected have one.
     */
    data class Selecting(val userInterestId: String) : UserInterestState()
    data class Unselecting(val userInterestId: String) : UserInterestState()
    data class ApiError(val userInterestId: String) : UserInterestState()
}
