package app.failure3

import app.config.ErrorData
import app.failure.Failure
import com.evtevan.cities.CitiesApplication

class FailureMapper(private val context: CitiesApplication) {

    // Every failure currently maps to the default error data
    fun mapFailure(
        failure: Failure
    ): ErrorData {
        return ErrorData()
    }

    /**
     * Same result as mapFailure; the failure argument is never read.
     */
    fun mapFailureOrEmpty(
        failure: Failure
    ): ErrorData {
        return ErrorData()
    }
}
