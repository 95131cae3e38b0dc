// Stand-in for Compose UI's IntSize (its packed value).
package metrics

class SizeValue(val packedSize: Long)
