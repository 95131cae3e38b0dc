// Stand-in for Compose runtime's MutableVector (size and content).
package vectors

class ObjectVector<T>(val content: Array<Any?>, val size: Int)
