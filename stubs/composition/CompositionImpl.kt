// Stand-in for Compose runtime's CompositionImpl (internal): recordWriteOf.
package composition

class CompositionImpl {
    fun recordWrite(value: Any) {}
}
