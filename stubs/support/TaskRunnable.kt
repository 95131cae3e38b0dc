// Stand-in for Volley's ExecutorDelivery.ResponseDeliveryRunnable: it runs the follow-up task.
package support

import request.QueuedRequest
import request.RequestResponse
import task.FollowUpTask

class TaskRunnable(val kind: Int, val request: QueuedRequest, val response: RequestResponse, val task: FollowUpTask?, val flag: Boolean) : Runnable {
    override fun run() {
        task?.run()
    }
}
