// Stand-in for an unidentified library's image host: its image source and size.
package host

class FragmentHost {
    fun imageSource(): ImageSource? = null

    class ImageSource {
        fun size() = 0
    }
}
