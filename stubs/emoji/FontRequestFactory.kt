// Stand-in for emoji2's DefaultEmojiCompatConfig.create and the config it gives (b = its package-private metadata loader).
package emoji

import android.content.Context

class FontRequestFactory(val b: Any?) {
    companion object {
        fun create(context: Context): FontRequestFactory? = null
    }
}
