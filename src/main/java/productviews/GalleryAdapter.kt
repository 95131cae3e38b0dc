package productviews

/** The product gallery: hands the tapped images on. */
class GalleryAdapter {
    var onGalleryClick: ((ArrayList<*>) -> Unit)? = null
}
