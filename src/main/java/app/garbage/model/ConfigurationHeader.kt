/*
 * Lets the configuration code refer to VHUConfigurationHeader as ConfigurationHeader.
 */
package app.garbage.model

typealias ConfigurationHeader = VHUConfigurationHeader
