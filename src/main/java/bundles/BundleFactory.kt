package bundles

import androidx.core.os.bundleOf
import com.elmerio.models.MapLocation

/** Arguments of the screens opened with a bundle. */
object BundleFactory {
    /** The map sheet's arguments; [mask] keeps the callers' call shape. */
    fun mapArguments(location: MapLocation, isReadOnly: Boolean, title: String?, isFullScreen: Boolean, mask: Int) = bundleOf(
        "location_details" to location,
        "is_read_only" to isReadOnly,
        "title" to title,
        "is_full_screen" to isFullScreen,
    )
}
