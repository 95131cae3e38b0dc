package sections

import android.view.View
import com.elmerio.models.HomePageModel

/** The blog section's show-all: the blog's list, under the section's title. */
class BlogsShowAllListener(private val holder: BlogsViewHolder, private val settings: HomePageModel.Settings) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onArticleAction?.invoke(settings.title.orEmpty())
    }
}
