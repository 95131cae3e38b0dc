// Stand-in for Compose runtime's State<T> (from rememberUpdatedState).
package effects

class ValueState<T>(val value: T)
