/*
 * Loads the primary page with the default page-flow load type.
 */
package app.event

import app.errorfilter.LoadType

internal suspend fun FeedViewModel.loadStepThree() =
    loadPrimaryPage(LoadType.PageFlowOptionsDefault)
