// Stand-in for emoji2's EmojiCompatInitializer.BackgroundDefaultLoader: its context.
package emoji

import android.content.Context

class EmojiConfigLoader(val context: Context)
