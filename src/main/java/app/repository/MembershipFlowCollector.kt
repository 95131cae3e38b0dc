/*
 * Turns each emitted list of ids into whether it contains the given id, and passes that Boolean on
 * to the downstream collector.
 */
package app.repository

import kotlinx.coroutines.flow.FlowCollector

class MembershipFlowCollector(
    private val downstream: FlowCollector<Boolean>,
    private val id: Long,
    private val kind: Int
) : FlowCollector<ArrayList<Long>> {
    override suspend fun emit(value: ArrayList<Long>) {
        when (kind) {
            0 -> downstream.emit(value.contains(id))
            else -> downstream.emit(value.contains(id))
        }
    }
}
