package sections

import com.elmerio.models.HomePageModel

/** Photos in the store's order, those without an image last. */
object PhotoItemOrder : Comparator<HomePageModel.PhotoItem> {
    override fun compare(a: HomePageModel.PhotoItem, b: HomePageModel.PhotoItem) = (a.image == null).compareTo(b.image == null)
}
