// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontRequestMetadataLoader (private lock and executor).
package metadata

import java.util.concurrent.Executor

class FontMetadataLoader : MetadataLoader {
    val lock = Any()
    var executor: Executor? = null

    override fun load(callback: LoaderCallback) {}
}
