// Stand-in for Guava's ImmutableList.
package immutable

class ImmutableListBase {
    companion object {
        fun copyOf(list: List<*>) = ImmutableListBase()
    }
}
