package app.mapper6

/**
 * Maps a push payload to its result as it is: the notification mappers return their own Either,
 * with Left holding the action to take instead of an event.
 */
interface PayloadMapper<I, O> {

    fun map(value: I): O
}
