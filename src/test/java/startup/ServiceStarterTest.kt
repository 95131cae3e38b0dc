/*
 * Checks ServiceStarter by recording, in calls, the name of each service it invokes: bootstrap
 * must run the bootstrap services in list order and stop at the first that throws, and start must
 * start each startable service in order.
 */
package startup

import org.junit.Assert.assertEquals
import org.junit.Test

class ServiceStarterTest {
    private val calls = mutableListOf<String>()

    private fun bootstrapping(name: String, fail: Boolean = false) = object : BootstrapService {
        override fun bootstrap() {
            calls += name
            if (fail) throw IllegalStateException(name)
        }
    }

    @Test
    fun bootstrapRunsInOrderAndStopsAtTheFirstFailure() {
        ServiceStarter(listOf(bootstrapping("a"), bootstrapping("b")), emptyList()).bootstrap()
        assertEquals(listOf("a", "b"), calls)

        calls.clear()
        val starter = ServiceStarter(listOf(bootstrapping("a", fail = true), bootstrapping("b")), emptyList())
        // The thrown failure is swallowed so that the assertion can confirm b never ran.
        runCatching { starter.bootstrap() }
        assertEquals(listOf("a"), calls)
    }

    @Test
    fun startStartsEachService() {
        val services = listOf("x", "y").map { name -> object : StartableService { override fun start() { calls += name } } }
        ServiceStarter(emptyList(), services).start()
        assertEquals(listOf("x", "y"), calls)
    }
}
