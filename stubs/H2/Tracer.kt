// Media3's TraceUtil
package H2

object Tracer {
    /**
     * Empty here; Media3's TraceUtil can open a system trace section.
     */
    fun beginSection(name: String) {}

    fun endSection() {}
}
