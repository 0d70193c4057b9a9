package listadapter

import eu.davidea.flexibleadapter.Payload

/**
 * The payloads that the adapter hands to a partial rebind.
 */
typealias AdapterPayload = Payload
