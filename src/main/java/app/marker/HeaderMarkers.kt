package app.marker

import app.either.Either
import app.failure.Failure
import app.imaging.ApiContract

/** Runs the push-token update, as callers that invoke the use case directly name it. */
suspend operator fun HeaderMarker.invoke(params: ApiContract.UnitValue): Either<Failure, Unit> = executeInScope(params)
