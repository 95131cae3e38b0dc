/*
 * Holds one deferred action and its inputs, and type decides what run() does. Type 0 hands payload
 * and flag to the owner's request handler. Type 2 fires a lifecycle event on a registry once. Any
 * other type, including 3 from the executor constructor, passes the executor a runnable built from
 * this object.
 */
package app.common.wrappers

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry

import executors.TaskExecutor
import tasks.TaskOwner

class TaskRunnable : Runnable {
    val type: Int
    val payload: Any
    var flag: Boolean = false
    val owner: Any

    constructor(owner: Any, flag: Boolean, type: Int, payload: Any) {
        this.type = type
        this.owner = owner
        this.payload = payload
        this.flag = flag
    }

    constructor(owner: TaskOwner, executor: TaskExecutor) {
        this.type = 3
        this.owner = owner
        this.flag = false
        this.payload = executor
    }

    override fun run() {
        when (this.type) {
            0 -> (this.owner as RequestHost).handler.handle(this.payload as Request, this.flag)
            // flag marks the event as delivered, so running this object again does not send it a
            // second time.
            2 -> if (!this.flag) {
                (this.payload as LifecycleRegistry).handleLifecycleEvent(this.owner as Lifecycle.Event)
                this.flag = true
            }
            else -> {
                val executor = this.payload as TaskExecutor
                executor.execute(io.sentry.android.core.a_2(this, 13))
            }
        }
    }

    /**
     * flag keeps its false default here, so the first run() delivers the event.
     */
    constructor(registry: LifecycleRegistry, event: Lifecycle.Event) {
        this.type = 2
        this.payload = registry
        this.owner = event
    }
}
