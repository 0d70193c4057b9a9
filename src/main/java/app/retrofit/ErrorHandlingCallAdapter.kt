/*
 * Keeps the inner success type as the type Retrofit's body converter decodes, and wraps each Call
 * in ErrorHandlingCall along with the shared error-body converter.
 */
package app.retrofit

import app.either.Either
import app.failure.Failure
import app.network.error.ErrorBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import okhttp3.ResponseBody
import java.lang.reflect.Type

internal class ErrorHandlingCallAdapter(
    private val successType: Type,
    private val errorBodyConverter: Converter<ResponseBody, ErrorBody>
) : CallAdapter<Any, Call<Either<Failure,Any?>>> {
    override fun responseType(): Type = successType // T inside Either<Failure, T>

    override fun adapt(call: Call<Any>): Call<Either<Failure, Any?>> =
        ErrorHandlingCall(call, successType, errorBodyConverter)
}
