/*
 * Runs loadFileTree again, the same call fetchTreeAsync makes, and returns its result.
 */
package app.pages4

suspend fun PageConnectionsViewModel.refreshTree() = loadFileTree()
