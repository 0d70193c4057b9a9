/*
 * Pairs a date, kept as text, with a numeric value.
 */
package app.insights

data class DataPoint (val date: String, val value: Double)
