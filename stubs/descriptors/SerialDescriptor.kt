// Stand-in for kotlinx.serialization's SerialDescriptor.
package descriptors

interface SerialDescriptor
