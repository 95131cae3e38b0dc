// Media3's MediaCodecAdapter.Configuration
package Q2

import android.media.MediaCodecInfo
import android.media.MediaCrypto
import android.media.MediaFormat
import android.view.Surface

/**
 * Media3's Configuration holds its own MediaCodecInfo type, not Android's, and also a Format.
 */
class CodecRequest(val codecInfo: MediaCodecInfo, val format: MediaFormat?, val surface: Surface?, val crypto: MediaCrypto?)
