// kotlinx.serialization's EnumDescriptor (internal): addElement
package enums

class Index(val name: String, size: Int) {
    val names = ArrayList<String>(size)

    /**
     * Ignores optional, which kotlinx.serialization records.
     */
    fun add(name: String, optional: Boolean) {
        names.add(name)
    }
}
