/*
 * Lets the configuration code refer to VHUConfigurationDaySelection as ConfigurationDaySelection.
 */
package app.garbage.model

typealias ConfigurationDaySelection = VHUConfigurationDaySelection
