/*
 * Searches a folder by passing its id to fetchConnectionsById.
 */
package app.pages4

suspend fun PageConnectionsViewModel.searchFolder(id: String) = fetchConnectionsById(id)
