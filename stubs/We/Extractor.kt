// A library's value extractor (unidentified)
package We

interface Extractor<A, B> {
    fun extract(data: A?): B?
}
