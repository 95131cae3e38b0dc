package productviews

/** A list that hands all its items on ("display all"): the consisted products' section. */
interface GalleryAdapter {
    val onGalleryClick: ((ArrayList<*>) -> Unit)?
}
