/*
 * Loads page data starting from the root, by calling loadPagesData with LoadType.Root.
 */
package app.pages4

import app.errorfilter.LoadType

suspend fun PageConnectionsViewModel.loadRootFolder() = loadPagesData(LoadType.Root)
