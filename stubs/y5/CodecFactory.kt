// Glide's ResourceEncoder.getEncodeStrategy
package y5

interface CodecFactory {
    /**
     * Returns an Int, where Glide's getEncodeStrategy returns an EncodeStrategy enum value.
     */
    fun getFormat(options: EncodeOptions): Int
}
