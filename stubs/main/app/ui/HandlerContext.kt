// Stand-in for kotlinx-coroutines-android's HandlerDispatcher / HandlerContext (not served), under
// the names app.ui.MainThreadHandler builds: a dispatcher bound to the given handler. The caller
// only constructs it, so it holds the handler and declares nothing more.
package app.ui

import android.os.Handler

abstract class HandlerDispatcher

class HandlerContext(@JvmField val handler: Handler) : HandlerDispatcher()
