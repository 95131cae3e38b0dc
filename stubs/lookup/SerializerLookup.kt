// The Retrofit kotlinx-serialization converter's Serializer.serializer(type) (internal), handing on to kotlinx.serialization's serializer(type)
package lookup

import java.lang.reflect.Type
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.serializer

object SerializerLookup {
    fun serializerFor(module: SerializersModule, type: Type) = module.serializer(type)
}
