// Stand-in for kotlinx-coroutines-android's HandlerContext, whose handler is private.
package dispatchers

import android.os.Handler

class HandlerDispatcher(val handler: Handler)
