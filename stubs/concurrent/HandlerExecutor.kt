// Stand-in for Volley's ExecutorDelivery executor, which posts to a Handler.
package concurrent

import android.os.Handler
import java.util.concurrent.Executor

class HandlerExecutor(val handler: Handler, val kind: Int) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
