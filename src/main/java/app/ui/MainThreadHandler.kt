/*
 * Holds a main-thread Handler whose messages are asynchronous. On API 28 and above, createHandler
 * gets it from Handler.createAsync. Below that, it reflectively calls the three-argument
 * constructor with async set to true, and falls back to an ordinary Handler if that constructor is
 * missing.
 */
package app.ui

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandler {
    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Any failure while building the main-looper context is swallowed and yields null
        val dispatcher: HandlerDispatcher? = runCatching { HandlerContext(createHandler(Looper.getMainLooper())) }.getOrNull()
    }

    @JvmStatic
    fun createHandler(looper: Looper): Handler {
        return if (Build.VERSION.SDK_INT >= 28) {
            // Outside init, reflection exceptions from this call are not caught here and reach the
            // caller.
            android.os.Handler::class.java.getDeclaredMethod("createAsync", android.os.Looper::class.java).invoke(null, looper) as android.os.Handler
        } else {
            try {
                android.os.Handler::class.java.getDeclaredConstructor(
                    android.os.Looper::class.java,
                    android.os.Handler.Callback::class.java,
                    java.lang.Boolean.TYPE
                ).newInstance(looper, null, true)
            } catch (e: NoSuchMethodException) {
                // This fallback handler posts ordinary synchronous messages, so they wait behind
                // sync barriers, unlike the async handlers above.
                android.os.Handler(looper)
            }
        }
    }
}
