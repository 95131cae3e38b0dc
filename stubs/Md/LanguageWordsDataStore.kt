// Media3's SynchronousMediaCodecAdapter (not the app's LanguageWordsDataStore)
package Md

import Q2.CodecHandle
import android.media.MediaCodec

class LanguageWordsDataStore(val codec: MediaCodec) : CodecHandle
