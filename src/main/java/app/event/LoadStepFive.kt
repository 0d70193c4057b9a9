/*
 * Loads the secondary page with the default page-flow load type.
 */
package app.event

import app.errorfilter.LoadType

internal suspend fun FeedViewModel.loadStepFive() =
    loadSecondaryPage(LoadType.PageFlowOptionsDefault)
