// Glide's ResourceEncoder.encode
package me

import java.io.File
import y5.EncodeOptions

interface Encoder<T> {
    fun encode(data: T, file: File, options: EncodeOptions): Boolean
}
