// kotlinx.serialization-json's @JsonNames annotation, read as its names
package format

interface Names {
    fun names(): Array<String>?
}
