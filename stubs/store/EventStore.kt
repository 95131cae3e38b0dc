// Stand-in for DataTransport's SynchronizationGuard.
package store

import app.tasks.CallbackTask

class EventStore {
    fun runCriticalSection(task: CallbackTask) {}
}
