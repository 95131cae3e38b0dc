// Stand-in for emoji2's EmojiCompat.MetadataRepoLoaderCallback.
package loading

interface LoadCallback {
    fun onFailed(e: Throwable)
}
