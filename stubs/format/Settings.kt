// kotlinx.serialization-json's Json and its JsonConfiguration (decodeEnumsCaseInsensitive)
package format

class Settings(val configuration: Configuration) {
    class Configuration(val caseInsensitive: Boolean)
}
