package network

import okhttp3.OkHttpClient

/**
 * The HTTP client that image loading shares: Glide's loads of remote images go through this one
 * OkHttp client.
 */
class ClientHolder private constructor() {

    val client: OkHttpClient by lazy { OkHttpClient() }

    companion object {
        @JvmStatic
        val instance: ClientHolder by lazy { ClientHolder() }
    }
}
