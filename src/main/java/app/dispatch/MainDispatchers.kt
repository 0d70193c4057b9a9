/*
 * Builds the main-thread dispatcher once, when this file's class is loaded, around an async
 * Handler on the main Looper. It also supplies the helper that creates async handlers across
 * platform levels.
 */
package app.dispatch

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

@JvmField
internal val main: AndroidDispatcher? = kotlin.runCatching {
    HandlerDispatcher(createHandler(Looper.getMainLooper(), true))
}.getOrNull()
@Volatile
private var choreographer: Choreographer? = null

internal fun createHandler(
    looper: Looper,
    async: Boolean
): Handler {
    if (!async) {
        return Handler(looper)
    }

    // From API 28 the static createAsync factory is looked up and invoked reflectively, with a
    // null receiver because the method is static.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        return Handler::class.java
            .getDeclaredMethod("createAsync", Looper::class.java)
            .invoke(null, looper) as Handler
    }

    // Older platforms only expose the async flag through a hidden constructor
    val constructor = try {
        Handler::class.java
            .getDeclaredConstructor(
                Looper::class.java,
                Handler.Callback::class.java,
                Boolean::class.javaPrimitiveType
            )
    } catch (e: NoSuchMethodException) {
        // Without the hidden constructor, the helper returns a plain non-async Handler instead of
        // failing.
        return Handler(looper)
    }
    // The arguments follow the constructor's parameter order: the looper, no callback, and async
    // set to true.
    return constructor.newInstance(looper, null, true)
}
