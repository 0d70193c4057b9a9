/*
 * Receives the locations an engine reports, or the exception it fails with.
 */
package location

interface LocationCallback {
    fun onSuccess(result: LocationResult)
    fun onFailure(exception: Exception)
}
