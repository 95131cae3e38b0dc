// kotlinx.serialization-json's JsonNamesMap helpers: namingStrategy (private) and putOrThrow (local)
package naming

import format.Settings
import kotlinx.serialization.descriptors.SerialDescriptor

object Helper {
    fun prepare(node: SerialDescriptor, settings: Settings) {}

    fun register(map: MutableMap<String, Int>, node: SerialDescriptor, name: String, index: Int) {
        map[name] = index
    }
}
