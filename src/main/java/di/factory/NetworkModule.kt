package di.factory

import app.errorfilter.TokenAuthenticator
import app.feed.model.SelteNoItem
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
import search.model.SearchItemDTO
import search.model.SearchResultDTO
import shortcuts.model.ShortcutNode
import statistics.model.LogEntryDTO
import com.evtevan.cities.CitiesApplication
import com.evtevan.cities.R
import com.evtevan.v2.core.network.interceptors.pre.NetworkAvailableInterceptor
import cj.J_2
import ti.d_2
import ti.m_2
import vi.f_2
import Ki.a_2
import wi.x_2
import wi.z_2
import Og.c_2
import Ki.b_2
import io.sentry.okhttp.SentryOkHttpEventListener
import io.sentry.okhttp.SentryOkHttpInterceptor
import java.io.ByteArrayOutputStream

class NetworkModule {

    // Json
    fun createHttpClient(): ti.b_2 {
        return m_2.a(ti.b_2.d) {
            configureJson(it)
        }
    }



    /**
     * Each polymorphic base type is paired with its own NotImplemented serializer. A new base type
     * that must tolerate unknown variants needs its own entry here.
     */
    private fun configureJson(json: d_2) {
        json.c(true)
        json.e(true)
        // Default deserializers for polymorphic types the app does not know
        json.f(f_2.b { module ->

            module.b(AutoCompleteDTO::class) { AutoCompleteDTO.NotImplemented.serializer()
            }

            module.b(CityChannelDTO::class) { CityChannelDTO.NotImplemented.serializer()
            }

            module.b(SelteNoItem::class) { SelteNoItem.NotImplemented.serializer()
            }

            // Nested types such as LogEntryDTO.Impression and ShortcutNode.Reference have their
            // own entries, separate from their outer types.
            module.b(LogEntryDTO.Impression::class) { LogEntryDTO.Impression.NotImplementedImpression.serializer()
            }

            module.b(LogEntryDTO.Interaction::class) { LogEntryDTO.Interaction.NotImplementedInteraction.serializer()
            }

            module.b(NotificationDTO::class) { NotificationDTO.NotImplemented.serializer()
            }

            module.b(PostContentDTO::class) { PostContentDTO.NotImplemented.serializer()
            }

            module.b(PostItem::class) { PostItem.NotImplementedPost.serializer()
            }

            module.b(PostResourceDTO.Data::class) { PostResourceDTO.Data.NotImplemented.serializer()
            }

            module.b(PushNotificationDTO::class) { PushNotificationDTO.NotImplemented.serializer()
            }

            module.b(SearchItemDTO::class) { SearchItemDTO.NotImplemented.serializer()
            }

            module.b(SearchResultDTO::class) { SearchResultDTO.NotImplemented.serializer()
            }

            module.b(ShortcutNode::class) { ShortcutNode.NotImplemented.serializer()
            }

            module.b(ShortcutNode.Reference::class) { ShortcutNode.Reference.ReferenceNotImplemented.serializer()
            }

            module.b(UploadablePostContent::class) { UploadablePostContent.NotImplementedContent.serializer()
            }

            module.b(UserFeedItemDto.Reason::class) { UserFeedItemDto.Reason.NotImplemented.serializer()
            }

            module.b(ValidationData::class) { ValidationData.NotImplementedData.serializer()
            }
        })
    }

    // Retrofit instances
    fun createCitiesRetrofit(
        client: z_2,
        callAdapterFactory: ErrorHandlingCallAdapterFactory,
        json: ti.b_2,
        errorReportingInterceptor: ErrorReportingInterceptor
    ): J_2 {
        // createCitiesRetrofit, createCitiesRetrofitAlt and createAuthRetrofit build identical
        // configurations. They differ only in what callers pass in.
        return with(
            J_2.b_2()
        ) {
                c("https://api.example/")

                g(
                    client
                        .G()
                        .a(errorReportingInterceptor)
                        .c()
                )

                a(callAdapterFactory)

                b(c_2.a(
                    json,
                    x_2.e("application/json")
                ))

                e()
        }
    }

    fun createCitiesRetrofitAlt(
        client: z_2,
        callAdapterFactory: ErrorHandlingCallAdapterFactory,
        json: ti.b_2,
        errorReportingInterceptor: ErrorReportingInterceptor
    ): J_2 {
        return with(
            J_2.b_2()
        ) {
            c("https://api.example/")

            g(
                client
                    .G()
                    .a(errorReportingInterceptor)
                    .c()
            )

            a(callAdapterFactory)

            b(c_2.a(
                json,
                x_2.e("application/json")
            ))

            e()
        }
    }

    // Méthodes pour enrichir un client existant
    fun withAuthInterceptors(
        client: z_2,
        forceRefreshInterceptor: ForceRefreshTokenInterceptor,
        retryInterceptor: ForbiddenRetryInterceptor,
        tokenAuthenticator: TokenAuthenticator
    ): z_2 {
        // Adds the same three pieces that createRetryClient registers directly, in the same order:
        // force-refresh, retry, then the authenticator.
        return client
            .G()
            .a(forceRefreshInterceptor)
            .a(retryInterceptor)
            .b(tokenAuthenticator)
            .c()
    }

    // Clients HTTP pour Sentry et Retry
    fun createSentryClient(
        tokenAuthInterceptor: TokenAuthInterceptor,
        forceLogoutInterceptor: ForceLogoutInterceptor,
        errorResponseInterceptor: ErrorResponseInterceptor,
        appConfig: b_2,
        cdnHostInterceptor: CdnHostInterceptor,
        networkAvailable: NetworkAvailableInterceptor,
        tokenHeaderInterceptor: TokenHeaderInterceptor,
        timeoutInterceptor: TimeoutInterceptor,
        tosCheckInterceptor: TosCheckInterceptor,
        headersInterceptor: HeadersInterceptor
    ): z_2 {
        // Registrations follow the listed order. The network-availability check comes first and
        // the Sentry interceptor comes after all app interceptors.
        return z_2.a_2().apply {
            S(appConfig.b(), appConfig.c())
            a(networkAvailable)
            a(cdnHostInterceptor)
            a(forceLogoutInterceptor)
            a(errorResponseInterceptor)
            a(tosCheckInterceptor)
            a(tokenHeaderInterceptor)
            a(tokenAuthInterceptor)
            a(timeoutInterceptor)
            a(headersInterceptor)
            a(SentryOkHttpInterceptor())
            g(SentryOkHttpEventListener())
        }.c()
    }

    fun createRetryClient(
        tokenAuthInterceptor: TokenAuthInterceptor,
        errorResponseInterceptor: ErrorResponseInterceptor,
        forceLogoutInterceptor: ForceLogoutInterceptor,
        forceRefreshInterceptor: ForceRefreshTokenInterceptor,
        appConfig: b_2,
        networkAvailable: NetworkAvailableInterceptor,
        tokenHeaderInterceptor: TokenHeaderInterceptor,
        retryInterceptor: ForbiddenRetryInterceptor,
        tokenAuthenticator: TokenAuthenticator,
        tosCheckInterceptor: TosCheckInterceptor,
        baseUrlInterceptor: BaseUrlInterceptor,
        userAgentInterceptor: UserAgentInterceptor
    ): z_2 {
        // Unlike createSentryClient, this client uses the base-URL and user-agent interceptors
        // instead of the CDN-host, timeout and headers interceptors. It adds the force-refresh,
        // authenticator and retry steps.
        return z_2.a_2().apply {
            S(appConfig.b(), appConfig.c())
            a(networkAvailable)
            a(baseUrlInterceptor)
            a(forceLogoutInterceptor)
            a(errorResponseInterceptor)
            a(tosCheckInterceptor)
            a(tokenHeaderInterceptor)
            a(tokenAuthInterceptor)
            a(userAgentInterceptor)
            a(forceRefreshInterceptor)
            b(tokenAuthenticator)
            a(retryInterceptor)
            a(SentryOkHttpInterceptor())
            g(SentryOkHttpEventListener())
        }.c()
    }

    fun createAuthRetrofit(
        client: z_2,
        callAdapterFactory: ErrorHandlingCallAdapterFactory,
        json: ti.b_2,
        errorReportingInterceptor: ErrorReportingInterceptor
    ): J_2 {
        return with(
            J_2.b_2()
        ) {
                c("https://api.example/")

                g(
                    client
                        .G()
                        .a(errorReportingInterceptor)
                        .c()
                )

                a(callAdapterFactory)

                b(c_2.a(
                    json,
                    x_2.e("application/json")
                ))

                e()
        }
    }

    /**
     * Builds the [b_2] whose `b()` and `c()` are passed to the HTTP clients' `S` call.
     *
     * The raw resource is read as UTF-8 text, decoded with [a_2.a] and added to the builder.
     *
     * @return A [b_2] instance; built without the resource's contents if reading fails.
     */
    fun readRawConfig(cities: CitiesApplication): b_2 {
        val builder = b_2.a_2().a()

        try {
            // use closes the raw resource stream whether reading finishes or throws.
            cities.resources.openRawResource(R.raw.appConfig).use { input ->
                val out = ByteArrayOutputStream()
                val buffer = ByteArray(1024)

                var len: Int
                // read returns -1 at end of stream, and len holds the number of bytes actually
                // read. For example, a 2500-byte file is written in chunks of 1024, 1024 and 452.
                while (input.read(buffer).also { len = it } != -1) {
                    out.write(buffer, 0, len)
                }

                // Decoding happens only after all bytes are collected, so a multibyte character
                // split across two 1024-byte chunks still decodes correctly.
                val json = out.toString("UTF-8")

                val config = a_2.a(json)

                // This is reached only if reading and a_2.a both succeed. Any exception before
                // this point leaves the builder unchanged.
                builder.b(config)
            }
        } catch (e: Exception) {
            // Read errors are ignored
        }

        return builder.c()
    }
}
