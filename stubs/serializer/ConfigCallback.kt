// kotlinx.serialization's ObjectSerializer descriptor builder lambda (ClassSerialDescriptorBuilder.() -> Unit, setting its annotations)
package serializer

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

class ConfigCallback(private val source: Source, private val kind: Int) : (ClassSerialDescriptorBuilder) -> Unit {
    override fun invoke(builder: ClassSerialDescriptorBuilder) {}
}
