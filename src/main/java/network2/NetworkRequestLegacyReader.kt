package network2

import android.net.NetworkRequest

/** Probes a [NetworkRequest] one capability or transport at a time, as before Android S. */
internal object NetworkRequestLegacyReader {
    fun hasCapability(request: NetworkRequest, capability: Int): Boolean = request.hasCapability(capability)

    fun hasTransport(request: NetworkRequest, transport: Int): Boolean = request.hasTransport(transport)
}
