/*
 * Holds one tag string, so equality and hashing follow that string.
 */
package app.model2

data class Tag(val tag: String)
