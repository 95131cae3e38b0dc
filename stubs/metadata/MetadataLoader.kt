// Stand-in for emoji2's EmojiCompat.MetadataRepoLoader.
package metadata

interface MetadataLoader {
    fun load(callback: LoaderCallback)
}
