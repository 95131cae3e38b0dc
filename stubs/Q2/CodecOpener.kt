// Media3's MediaCodecAdapter.Factory
package Q2

interface CodecOpener {
    /**
     * Media3's version of this method declares IOException; this one declares none.
     */
    fun openCodec(request: CodecRequest): CodecHandle
}
