/*
 * Wraps a Retrofit Call so that each outcome reaches the caller as a successful Response carrying
 * an Either: Right with the body, or Left with a Failure. Both enqueue and execute pass raw
 * responses through parseResponse. On enqueue, transport errors are mapped to a Failure by
 * exception type, while on execute they propagate. The other Call methods forward to the delegate,
 * and clone wraps a clone of it.
 */
package app.retrofit

import app.either.Either
import app.extensions.readResponseBodyString
import app.failure.Failure
import app.network.error.ErrorBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Converter
import retrofit2.Response
import kotlinx.serialization.SerializationException
import okhttp3.Request
import okhttp3.ResponseBody
import okio.Timeout
import java.io.IOException
import java.lang.reflect.Type

class ErrorHandlingCall(
    private val delegate: Call<Any>,
    private val successType: Type,
    private val errorConverter: Converter<ResponseBody, ErrorBody>
): Call<Either<Failure, Any?>> {

    override fun enqueue(callback: Callback<Either<Failure, Any?>>) {
        delegate.enqueue(
            object :
                Callback<Any> {
                override fun onResponse(call: Call<Any>, response: Response<Any>) {
                    // Always reports through onResponse, so callers branch on the Either and never
                    // see onFailure.
                    callback.onResponse(this@ErrorHandlingCall, Response.success(parseResponse(response)))
                }

                override fun onFailure(call: Call<Any>, throwable: Throwable) {
                    // A socket timeout, as an IOException subclass, becomes NetworkConnection, and
                    // anything not covered by the first two branches falls to UnknownApiError.
                    val networkFailure = when (throwable) {
                        is IOException -> Failure.NetworkConnection(throwable)
                        is SerializationException -> Failure.InvalidJson(throwable = throwable)
                        else -> Failure.UnknownApiError(throwable)
                    }
                    callback.onResponse(
                        this@ErrorHandlingCall,
                        Response.success(Either.Left(networkFailure))
                    )
                }
            }
        )
    }

    private fun parseResponse(response: Response<Any>): Either<Failure, Any?>{

        if (!response.isSuccessful) {
            val responseErrorBody: ResponseBody? = response.errorBody()
            // Taken before conversion so the raw text is still at hand for both log calls.
            val errorBodyStr: String? = responseErrorBody?.readResponseBodyString()

            val errorBody = try {
                when {
                    // With no error body, or one of zero length, conversion is skipped, and the
                    // result is ServerError with a null body.
                    responseErrorBody == null || responseErrorBody.contentLength() == 0L -> null
                    else -> errorConverter.convert(responseErrorBody)
                        .also {
                            ErrorLogger.logErrorResponse(response.raw(), it, errorBodyStr)
                        }
                }
            } catch (e : Exception){
                e.printStackTrace()
                ErrorLogger.logError(response, errorBodyStr)
                return Either.Left(Failure.InvalidJson(e.message))
            }
            return Either.Left(Failure.ServerError(response.code(), errorBody))

        }

        val body = response.body()

        // An empty body is only accepted for Unit or Void success types; for example, a 204 with
        // success type Unit gives Right(Unit), but with a model class it gives InvalidResponse.
        return if (body != null){
            Either.Right(body)
        } else if (successType==Unit::class.java){
            Either.Right(Unit)
        } else if (successType==Void::class.java){
            Either.Right(null)
        } else {
            Either.Left(Failure.InvalidResponse("Response body was null"))
        }

    }

    @Throws(IOException::class)
    override fun execute(): Response<Either<Failure, Any?>> {
        val response = delegate.execute()
        return Response.success(parseResponse(response))
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled()
    }

    override fun cancel() {
        delegate.cancel()
    }

    override fun isExecuted(): Boolean = delegate.isExecuted

    override fun timeout(): Timeout = delegate.timeout()

    /**
     * Cloning the delegate gives a fresh call that can be run again, while keeping the same
     * success type and error converter.
     */
    override fun clone(): ErrorHandlingCall {
        return ErrorHandlingCall(delegate.clone(), successType, errorConverter)
    }
}
