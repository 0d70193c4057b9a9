/*
 * Shorter name for a city's waste description and shortcut list.
 */
package app.area

typealias WasteSystem = WasteManagementSystem
