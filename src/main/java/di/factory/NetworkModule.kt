/*
 * Builds the networking objects: a lenient Json configuration, OkHttp clients with ordered
 * interceptor chains and a custom trust store, and Retrofit instances that wrap a given client.
 * The HandshakeCertificates from readRawConfig feed the TLS setup of createSentryClient and
 * createRetryClient. Those clients, optionally extended by withAuthInterceptors, go with the Json
 * from createHttpClient into the Retrofit builders, and each builder appends an error-reporting
 * interceptor. The class holds no state: every method builds new objects from its arguments, so
 * the caller decides which instances are shared.
 */
package di.factory

import app.errorfilter.TokenAuthenticator
import app.feed.model.CityFeedItem
import app.feed.model.PostContentDTO
import app.feed.model.PostItem
import app.feed.model.PostResourceDTO
import app.feed.model.UploadablePostContent
import app.feed.model.UserFeedItemDto
import app.city.model.CityChannelDTO
import app.network.interceptors.ErrorReportingInterceptor
import app.network.interceptors.ErrorResponseInterceptor
import app.network.interceptors.ForceLogoutInterceptor
import app.network.interceptors.ForceRefreshTokenInterceptor
import app.network.interceptors.ForbiddenRetryInterceptor
import app.network.interceptors.TokenHeaderInterceptor
import app.network.interceptors.TosCheckInterceptor
import app.network3.BaseUrlInterceptor
import app.network3.CdnHostInterceptor
import app.network3.HeadersInterceptor
import app.network3.TimeoutInterceptor
import app.network3.TokenAuthInterceptor
import app.network3.UserAgentInterceptor
import app.notifications.model.NotificationDTO
import app.notifications.model.PushNotificationDTO
import app.retrofit.ErrorHandlingCallAdapterFactory
import app.validation2.ValidationData
import search.model.AutoCompleteDTO
import search.model.RecentSearchResultV2DTO
import search.model.SearchResultDTO
import shortcuts.model.ShortcutNode
import statistics.model.LogEntryDTO
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.tls.HandshakeCertificates
import okhttp3.tls.decodeCertificatePem
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.io.ByteArrayOutputStream

class NetworkModule {

    // Json
    fun createHttpClient(): Json {
        // Json(Json.Default) starts from the default settings and then applies configureJson, so
        // any setting not changed there keeps its default value.
        return Json(Json.Default) {
            configureJson(this)
        }
    }



    private fun configureJson(json: JsonBuilder) {
        // Lets a JSON null for a non-nullable property, or an unknown enum value, fall back to the
        // property's default value instead of failing, as long as that property declares a
        // default.
        json.coerceInputValues = true
        // Fields in a response that a model does not declare are skipped rather than making
        // decoding throw, so the server can add fields without breaking older clients.
        json.ignoreUnknownKeys = true
        // Default deserializers for polymorphic types the app does not know
        json.serializersModule = SerializersModule {
            val module = this

            // Each base class may appear only once in this block; a second, different provider for
            // the same class makes building the module throw.
            module.polymorphicDefaultDeserializer(AutoCompleteDTO::class) { AutoCompleteDTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(CityChannelDTO::class) { CityChannelDTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(CityFeedItem::class) { CityFeedItem.NotImplemented.serializer()
            }

            // Defaults are looked up per base class, so the nested Impression and Interaction
            // bases need their own entries, as do ShortcutNode and ShortcutNode.Reference below.
            module.polymorphicDefaultDeserializer(LogEntryDTO.Impression::class) { LogEntryDTO.Impression.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(LogEntryDTO.Interaction::class) { LogEntryDTO.Interaction.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(NotificationDTO::class) { NotificationDTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(PostContentDTO::class) { PostContentDTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(PostItem::class) { PostItem.NotImplementedPost.serializer()
            }

            module.polymorphicDefaultDeserializer(PostResourceDTO.Data::class) { PostResourceDTO.Data.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(PushNotificationDTO::class) { PushNotificationDTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(RecentSearchResultV2DTO::class) { RecentSearchResultV2DTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(SearchResultDTO::class) { SearchResultDTO.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(ShortcutNode::class) { ShortcutNode.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(ShortcutNode.Reference::class) { ShortcutNode.Reference.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(UploadablePostContent::class) { UploadablePostContent.NotImplementedContent.serializer()
            }

            module.polymorphicDefaultDeserializer(UserFeedItemDto.Reason::class) { UserFeedItemDto.Reason.NotImplemented.serializer()
            }

            module.polymorphicDefaultDeserializer(ValidationData::class) { ValidationData.NotImplementedData.serializer()
            }
        }
    }

    // Retrofit instances
    fun createCitiesRetrofit(
        client: OkHttpClient,
        callAdapterFactory: ErrorHandlingCallAdapterFactory,
        json: Json,
        errorReportingInterceptor: ErrorReportingInterceptor
    ): Retrofit {
        // newBuilder copies the given client, keeping its connection pool and dispatcher, and
        // leaves the original unchanged. errorReportingInterceptor is appended after the client's
        // existing interceptors, so it sees each request last and each response first among them.
        return with(
            Retrofit.Builder()
        ) {
                // Retrofit requires the base URL to end in a slash; relative endpoint paths
                // resolve against it.
                baseUrl("https://api.example/")

                client(
                    client
                        .newBuilder()
                        .addInterceptor(errorReportingInterceptor)
                        .build()
                )

                // Retrofit tries call adapter factories in the order they are added, so this
                // factory is consulted before the built-in ones.
                addCallAdapterFactory(callAdapterFactory)

                // Requests and responses use the lenient Json passed in, and request bodies are
                // sent as application/json.
                addConverterFactory(
                    json.asConverterFactory("application/json".toMediaType())
                )

                build()
        }
    }

    fun createCitiesRetrofitAlt(
        client: OkHttpClient,
        callAdapterFactory: ErrorHandlingCallAdapterFactory,
        json: Json,
        errorReportingInterceptor: ErrorReportingInterceptor
    ): Retrofit {
        // Configured step for step like createCitiesRetrofit; every call wraps a fresh copy of the
        // client.
        return with(
            Retrofit.Builder()
        ) {
            baseUrl("https://api.example/")

            client(
                client
                    .newBuilder()
                    .addInterceptor(errorReportingInterceptor)
                    .build()
            )

            addCallAdapterFactory(callAdapterFactory)

            addConverterFactory(
                json.asConverterFactory("application/json".toMediaType())
            )

            build()
        }
    }

    // Méthodes pour enrichir un client existant
    fun withAuthInterceptors(
        client: OkHttpClient,
        forceRefreshInterceptor: ForceRefreshTokenInterceptor,
        retryInterceptor: ForbiddenRetryInterceptor,
        tokenAuthenticator: TokenAuthenticator
    ): OkHttpClient {
        // The copy runs the client's existing interceptors first, then forceRefreshInterceptor,
        // then retryInterceptor. OkHttp calls the authenticator separately, when a response comes
        // back with status 401.
        return client
            .newBuilder()
            .addInterceptor(forceRefreshInterceptor)
            .addInterceptor(retryInterceptor)
            .authenticator(tokenAuthenticator)
            .build()
    }

    // Clients HTTP pour Sentry et Retry
    fun createSentryClient(
        tokenAuthInterceptor: TokenAuthInterceptor,
        forceLogoutInterceptor: ForceLogoutInterceptor,
        errorResponseInterceptor: ErrorResponseInterceptor,
        appConfig: HandshakeCertificates,
        cdnHostInterceptor: CdnHostInterceptor,
        networkAvailable: NetworkAvailableInterceptor,
        tokenHeaderInterceptor: TokenHeaderInterceptor,
        timeoutInterceptor: TimeoutInterceptor,
        tosCheckInterceptor: TosCheckInterceptor,
        headersInterceptor: HeadersInterceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order they are added for the request, and in
        // reverse for the response. networkAvailable therefore sees every call first, and Sentry's
        // interceptor sits innermost, observing the request after every earlier interceptor has
        // changed it. The event listener adds per-call timing events.
        return OkHttpClient.Builder().apply {
            // The trust manager comes from readRawConfig: the platform's trusted roots, plus the
            // resource certificate if it decoded.
            sslSocketFactory(appConfig.sslSocketFactory(), appConfig.trustManager)
            addInterceptor(networkAvailable)
            addInterceptor(cdnHostInterceptor)
            addInterceptor(forceLogoutInterceptor)
            addInterceptor(errorResponseInterceptor)
            addInterceptor(tosCheckInterceptor)
            addInterceptor(tokenHeaderInterceptor)
            addInterceptor(tokenAuthInterceptor)
            addInterceptor(timeoutInterceptor)
            addInterceptor(headersInterceptor)
            addInterceptor(SentryOkHttpInterceptor())
            eventListener(SentryOkHttpEventListener())
        }.build()
    }

    fun createRetryClient(
        tokenAuthInterceptor: TokenAuthInterceptor,
        errorResponseInterceptor: ErrorResponseInterceptor,
        forceLogoutInterceptor: ForceLogoutInterceptor,
        forceRefreshInterceptor: ForceRefreshTokenInterceptor,
        appConfig: HandshakeCertificates,
        networkAvailable: NetworkAvailableInterceptor,
        tokenHeaderInterceptor: TokenHeaderInterceptor,
        retryInterceptor: ForbiddenRetryInterceptor,
        tokenAuthenticator: TokenAuthenticator,
        tosCheckInterceptor: TosCheckInterceptor,
        baseUrlInterceptor: BaseUrlInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): OkHttpClient {
        // Compared with createSentryClient, this chain uses baseUrlInterceptor instead of
        // cdnHostInterceptor, adds userAgent, forceRefresh and retry interceptors, and leaves out
        // the timeout and headers interceptors.
        return OkHttpClient.Builder().apply {
            sslSocketFactory(appConfig.sslSocketFactory(), appConfig.trustManager)
            addInterceptor(networkAvailable)
            addInterceptor(baseUrlInterceptor)
            addInterceptor(forceLogoutInterceptor)
            addInterceptor(errorResponseInterceptor)
            addInterceptor(tosCheckInterceptor)
            addInterceptor(tokenHeaderInterceptor)
            addInterceptor(tokenAuthInterceptor)
            addInterceptor(userAgentInterceptor)
            addInterceptor(forceRefreshInterceptor)
            // Where the authenticator sits among the addInterceptor calls does not change the
            // order: OkHttp invokes it below all application interceptors whenever a 401 arrives.
            authenticator(tokenAuthenticator)
            addInterceptor(retryInterceptor)
            addInterceptor(SentryOkHttpInterceptor())
            eventListener(SentryOkHttpEventListener())
        }.build()
    }

    fun createAuthRetrofit(
        client: OkHttpClient,
        callAdapterFactory: ErrorHandlingCallAdapterFactory,
        json: Json,
        errorReportingInterceptor: ErrorReportingInterceptor
    ): Retrofit {
        // Same setup as the other Retrofit builders, applied to whichever client the caller
        // passes.
        return with(
            Retrofit.Builder()
        ) {
                baseUrl("https://api.example/")

                client(
                    client
                        .newBuilder()
                        .addInterceptor(errorReportingInterceptor)
                        .build()
                )

                addCallAdapterFactory(callAdapterFactory)

                addConverterFactory(
                    json.asConverterFactory("application/json".toMediaType())
                )

                build()
        }
    }

    /**
     * Builds the [HandshakeCertificates] whose socket factory and trust manager the HTTP clients use.
     *
     * The raw resource is read as UTF-8 text, decoded as a PEM certificate and added to the builder.
     *
     * @return A [HandshakeCertificates] instance; built without the resource's contents if reading fails.
     */
    fun readRawConfig(cities: CitiesApplication): HandshakeCertificates {
        // Starting from the platform roots means the usual public certificates stay trusted even
        // when the resource cannot be read.
        val builder = HandshakeCertificates.Builder().addPlatformTrustedCertificates()

        try {
            // use closes the resource stream whether the copy finishes or throws.
            cities.resources.openRawResource(R.raw.app_config).use { input ->
                val out = ByteArrayOutputStream()
                val buffer = ByteArray(1024)

                var len: Int
                // read returns -1 at the end of the stream, and also stores each chunk length
                // before the comparison. A 2500-byte resource, for example, is copied in chunks of
                // 1024, 1024 and 452 bytes.
                while (input.read(buffer).also { len = it } != -1) {
                    out.write(buffer, 0, len)
                }

                val json = out.toString("UTF-8")

                // Throws if the text does not decode as a certificate, which lands in the catch
                // below.
                val config = json.decodeCertificatePem()

                // This is reached only if reading and decoding both succeed. Any exception before
                // this point leaves the builder unchanged.
                builder.addTrustedCertificate(config)
            }
        } catch (e: Exception) {
            // Read errors are ignored
        }

        // No held certificate is set, so the result only supplies trust for server certificates
        // and presents no client certificate during handshakes.
        return builder.build()
    }
}
