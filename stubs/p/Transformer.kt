// A library's value transformer (unidentified)
package p

interface Transformer<A, B> {
    fun transform(data: A?): B?
}
