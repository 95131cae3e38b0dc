// Media3's MediaCodecAdapter
package Q2

interface CodecHandle
