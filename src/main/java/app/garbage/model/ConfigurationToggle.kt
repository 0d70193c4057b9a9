/*
 * The state of a configuration toggle row: only whether it is on.
 */
package app.garbage.model

data class ConfigurationToggle(val enabled: Boolean)
