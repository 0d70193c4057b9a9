/*
 * Returns the capability and transport IDs of a NetworkRequest on any API level. From S on, the
 * arrays come straight from NetworkRequestReader. On earlier versions, a fixed list of constants
 * is probed one by one through NetworkRequestLegacyReader, and only those it reports as present
 * are kept. On that older path the result follows the list order, and an ID absent from the list
 * is never returned.
 */
package network2

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

/** @see [NetworkRequest.getCapabilities] */
fun NetworkRequest.getCapabilityIds(): IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    // On S and later, the platform's own array is returned without probing.
    NetworkRequestReader.getCapabilities(this)
} else {
    // Before S the request cannot list its capabilities, so each known one is probed.
    @Suppress("MagicNumber")
    intArrayOf(
        NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL,
        NetworkCapabilities.NET_CAPABILITY_CBS,
        NetworkCapabilities.NET_CAPABILITY_DUN,
        NetworkCapabilities.NET_CAPABILITY_EIMS,
        NetworkCapabilities.NET_CAPABILITY_ENTERPRISE,
        NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
        NetworkCapabilities.NET_CAPABILITY_FOTA,
        NetworkCapabilities.NET_CAPABILITY_HEAD_UNIT,
        NetworkCapabilities.NET_CAPABILITY_IA,
        NetworkCapabilities.NET_CAPABILITY_IMS,
        NetworkCapabilities.NET_CAPABILITY_INTERNET,
        NetworkCapabilities.NET_CAPABILITY_MCX,
        NetworkCapabilities.NET_CAPABILITY_MMS,
        NetworkCapabilities.NET_CAPABILITY_MMTEL,
        NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
        NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
        NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
        NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
        NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
        NetworkCapabilities.NET_CAPABILITY_PRIORITIZE_BANDWIDTH,
        NetworkCapabilities.NET_CAPABILITY_PRIORITIZE_LATENCY,
        NetworkCapabilities.NET_CAPABILITY_RCS,
        NetworkCapabilities.NET_CAPABILITY_SUPL,
        NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED,
        NetworkCapabilities.NET_CAPABILITY_TRUSTED,
        NetworkCapabilities.NET_CAPABILITY_VALIDATED,
        NetworkCapabilities.NET_CAPABILITY_WIFI_P2P,
        NetworkCapabilities.NET_CAPABILITY_XCAP,
    )
        .filter { NetworkRequestLegacyReader.hasCapability(this, it) }
        .toIntArray()
}

/** @see [NetworkRequest.getTransportTypes] */
fun NetworkRequest.getTransportTypeIds(): IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    // Same API split as getCapabilityIds, with no probing from S on.
    NetworkRequestReader.getTransportTypes(this)
} else {
    // Each transport constant is checked in turn, so a request for Wi-Fi and cellular yields
    // [TRANSPORT_CELLULAR, TRANSPORT_WIFI] in list order. A request with none of these transports
    // yields an empty array.
    intArrayOf(
        NetworkCapabilities.TRANSPORT_BLUETOOTH,
        NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_ETHERNET,
        NetworkCapabilities.TRANSPORT_LOWPAN,
        NetworkCapabilities.TRANSPORT_THREAD,
        NetworkCapabilities.TRANSPORT_USB,
        NetworkCapabilities.TRANSPORT_VPN,
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_WIFI_AWARE,
    ).filter { NetworkRequestLegacyReader.hasTransport(this, it) }.toIntArray()
}
