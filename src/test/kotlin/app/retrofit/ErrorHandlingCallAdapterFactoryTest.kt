/*
 * Builds a Retrofit API with ErrorHandlingCallAdapterFactory and a kotlinx serialization
 * converter, over a client whose only interceptor plays the server. It then checks the Either each
 * suspend call returns. The status and body of each answer come from api's parameters, and a code
 * of 0 throws an IOException instead of answering.
 */
package app.retrofit

import app.either.Either
import app.failure.Failure
import app.network.error.ErrorBody
import java.io.IOException
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import retrofit2.http.GET

/** How an API call's outcome becomes an Either: server errors, missing bodies and lost connections. */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingCallAdapterFactoryTest {

    /**
     * Two calls to the same path that differ only in the expected success type, Unit or ErrorBody,
     * so the empty-body rule can be checked both ways.
     */
    private interface Probe {
        @GET("users/1") suspend fun unit(): Either<Failure, Unit>
        @GET("users/1") suspend fun body(): Either<Failure, ErrorBody>
    }

    /** The API as the app builds it, against a server that answers [code] with [body] (or fails, when [code] is 0). */
    private fun api(code: Int, body: String = "") = Retrofit.Builder().baseUrl("http://127.0.0.1/")
        .client(OkHttpClient.Builder().addInterceptor { chain ->
            if (code == 0) throw IOException("connection refused")
            // Every answer is labelled application/json, even an empty one.
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(body.toResponseBody("application/json".toMediaType())).build()
        }.build())
        .addConverterFactory(Json { ignoreUnknownKeys = true }.asConverterFactory("application/json".toMediaType()))
        .addCallAdapterFactory(ErrorHandlingCallAdapterFactory())
        .build().create(Probe::class.java)

    @Test
    fun aServerErrorCarriesItsStatusAndErrorCode() = runBlocking {
        val result = api(404, """{"statusCode":404,"errorCode":"user_not_found","message":"m","errorType":"client_error"}""").unit()
        // A 404 comes back as Left(ServerError), carrying the status code and the parsed error
        // body.
        val failure = (result as Either.Left).value as Failure.ServerError
        assertEquals(404, failure.statusCode)
        assertEquals("user_not_found", failure.errorBody?.errorCode)
    }

    @Test
    fun aMissingBodyIsUnitOnlyWhereNoneIsExpected() = runBlocking {
        // A 200 with an empty body counts as success when the call expects Unit.
        assertEquals(Either.Right(Unit), api(200).unit())
        // An empty 204 where a body type is expected is an InvalidResponse, not a success.
        assertTrue((api(204).body() as Either.Left).value is Failure.InvalidResponse)
    }

    @Test
    fun aLostConnectionIsANetworkFailure() = runBlocking {
        // The thrown IOException becomes a NetworkConnection failure instead of escaping the call.
        assertTrue((api(0).unit() as Either.Left).value is Failure.NetworkConnection)
    }
}
