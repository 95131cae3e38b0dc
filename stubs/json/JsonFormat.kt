// kotlinx.serialization's SerialFormat as the Retrofit converter reads it
package json

import kotlinx.serialization.modules.SerializersModule

class JsonFormat(val serializersModule: SerializersModule)
