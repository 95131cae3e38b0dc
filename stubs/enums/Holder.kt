// kotlinx.serialization's EnumSerializer (internal): its overridden descriptor and values
package enums

class Holder(val values: Array<Enum<*>>) {
    var index: Index? = null
}
