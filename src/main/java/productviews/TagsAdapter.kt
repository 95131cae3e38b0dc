package productviews

import com.elmerio.models.Tag

/** The product's tags: hands a tapped tag on. */
class TagsAdapter {
    var onTagClick: ((Tag) -> Unit)? = null
}
