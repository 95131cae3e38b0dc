// Stand-in for Compose runtime's MutableState as the text field and magnifier lambdas read and write it.
package state

class MutableValueState(private var current: Any?) {
    val value get() = current

    fun setValue(value: Any?) {
        current = value
    }
}
