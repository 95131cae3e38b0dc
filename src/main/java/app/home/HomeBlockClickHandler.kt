/*
 * Routes a click on a home block to the owner's link handling, choosing the analytics event and
 * the item index by kind.
 */
package app.home

import android.view.View
import com.elmerio.models.HomePageModel

class HomeBlockClickHandler(
    private val owner: HomeSectionAdapter,
    private val model: HomePageModel,
    private val kind: Int,
) : Function1<Any?, Unit> {

    @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        // Kinds 2 and 3 get an Int position and pass it on; every other kind gets a View and opens
        // index 0. Kinds 0 to 2 log an event, and an argument of the wrong type throws.
        when (kind) {
            0 -> {
                p1 as View
                owner.analytics?.logEvent("Promotion")
                owner.handleLink(model, 0)
            }
            1 -> {
                p1 as View
                owner.analytics?.logEvent("FixedBanner")
                owner.handleLink(model, 0)
            }
            2 -> {
                val position = p1 as Int
                owner.analytics?.logEvent("PhotosSlider")
                owner.handleLink(model, position)
            }
            3 -> {
                val position = p1 as Int
                owner.handleLink(model, position)
            }
            else -> {
                p1 as View
                owner.handleLink(model, 0)
            }
        }
    }
}
