/*
 * Delegates to loadFileTree; awaitRequiredActions runs this inside async and unwraps the result
 * with getOrThrow.
 */
package app.pages4

suspend fun PageConnectionsViewModel.fetchTreeAsync() = loadFileTree()
