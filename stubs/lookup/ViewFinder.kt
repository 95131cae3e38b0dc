// kotlinx.serialization's buildSerialDescriptor (@InternalSerializationApi), handing on to it
package lookup

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor

object ViewFinder {
    @OptIn(InternalSerializationApi::class)
    fun find(name: String, kind: SerialKind, typeParameters: Array<SerialDescriptor>, builder: ClassSerialDescriptorBuilder.() -> Unit) =
        buildSerialDescriptor(name, kind, *typeParameters, builder = builder)
}
