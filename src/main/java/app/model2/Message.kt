/*
 * Wraps one message string in a data class compared by value.
 */
package app.model2

data class Message(val message: String)
