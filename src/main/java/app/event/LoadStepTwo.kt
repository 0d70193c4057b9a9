/*
 * Runs the interested events use case with ApiContract.UnitValue.
 */
package app.event

import app.imaging.ApiContract

internal suspend fun FeedViewModel.loadStepTwo() =
    interestedEventsUseCase.execute(ApiContract.UnitValue)
