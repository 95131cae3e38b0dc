// Stand-in for Compose UI's TextRange value-class equality (equals-impl0).
package text

object TextRange {
    fun rangesEqual(first: Long, second: Long) = first == second
}
