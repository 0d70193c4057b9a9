package events

/** Content that the user opened is closed to them. */
sealed interface AccessEvent : CityFeedEvent {

    sealed interface Restricted : AccessEvent {

        /** Open to members only. */
        data object Info : Restricted

        /** The user can get access to targetId, for reason. */
        data class Prompt(private val reason: String, private val targetId: String) : Restricted {
            fun reason(): String = reason
            fun targetId(): String = targetId
        }
    }
}
