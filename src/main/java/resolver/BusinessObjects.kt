package resolver

import ai.ObjectResolver
import kotlin.reflect.KClass

/** [owner] as the callback type a dialog needs from its host; throws when the host is none. */
fun <T : Any> getBusinessObject(type: KClass<T>, owner: Any?): T = ObjectResolver.resolve(type, owner)
