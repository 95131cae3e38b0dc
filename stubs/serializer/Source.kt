// kotlinx.serialization's ObjectSerializer (internal)
package serializer

class Source
