// Compose runtime's State, as the MutableValueState stand-in.
package runtime

typealias ValueHolder = MutableValueState<Any?>
