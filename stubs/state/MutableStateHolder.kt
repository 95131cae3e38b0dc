// Stand-in for Compose runtime's State<T>.
package state

class MutableStateHolder<T>(var value: T)
