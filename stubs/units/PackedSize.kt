// Stand-in for Compose UI's IntSize (width and height packed in a Long), not in this build.
package units

class PackedSize(val packedValue: Long)
