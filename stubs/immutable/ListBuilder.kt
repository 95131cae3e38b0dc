// Stand-in for Guava's ImmutableList.Builder.
package immutable

class ListBuilder {
    fun build(): List<Any?> = emptyList()
}
