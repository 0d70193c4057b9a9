/*
 * Names one folder in a path by its id and name.
 */
package app.contacts

data class ContactFolderPath(val id: String, val name: String)
