/*
 * Runs the connected page ids use case with Organization.AdminMember.
 */
package app.event

internal suspend fun FeedViewModel.loadStepOne() =
    connectedPageIdsUseCase.execute(Organization.AdminMember)
