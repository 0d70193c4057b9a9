/*
 * Retrofit asks this factory for an adapter for each service method. It answers only for return
 * types shaped Call<Either<Failure, T>> and returns null otherwise, so other factories can try.
 * From such a type it takes T as the success type, fetches an ErrorBody converter from the
 * Retrofit instance and builds an ErrorHandlingCallAdapter.
 */
package app.retrofit

import app.either.Either
import app.failure.Failure
import app.network.error.ErrorBody
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class ErrorHandlingCallAdapterFactory : CallAdapter.Factory() {

    override fun get(
        returnType: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // A raw Call with no type argument passes this test and then fails the check below with
        // IllegalStateException.
        if (getRawType(returnType) != Call::class.java) return null

        // Call<T>
        check(returnType is ParameterizedType) { "Return type must be a parameterized type." }

        // Call<Either<Failure, T>>
        val callType: Type = getParameterUpperBound(0, returnType)

        // Extract Either<Failure,T> 
        if (getRawType(callType) != Either::class.java) return null

        check(callType is ParameterizedType) { "Response type must be a parameterized type." }

        // get Failure
        val errorType = getParameterUpperBound(0, callType)
        // For example, Call<Either<String, User>> gets null here and is left to other factories.
        if (getRawType(errorType) != Failure::class.java) return null

        // get success type
        val successType = getParameterUpperBound(1, callType)

        // get ErrorBody converter
        val errorBodyConverter = retrofit.responseBodyConverter<ErrorBody>(ErrorBody::class.java, annotations)

        // The converter is looked up with the method's annotations, so they can influence which
        // ErrorBody converter Retrofit supplies.
        return ErrorHandlingCallAdapter(successType, errorBodyConverter)
    }
}
