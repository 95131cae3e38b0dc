/*
 * Lazily supplies the size-guide list from the sheet fragment's arguments. API 33 and later read
 * it through BundleUtils, and older releases use the deprecated "size_guide_list" Parcelable
 * getter. Missing arguments or a missing list yield an empty ArrayList.
 */
package app.productui

import android.os.Build
import android.os.Parcelable
import app.bundle.BundleUtils
import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideSheetFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class SizeGuideListProvider(val fragment: SizeGuideSheetFragment) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        val args = fragment.getArguments()
        if (args != null) {
            val sizeGuides = if (Build.VERSION.SDK_INT >= 33) {
                BundleUtils.getSizeGuideList(args)
            } else {
                @Suppress("DEPRECATION")
                val list = args.getParcelableArrayList<Parcelable>("size_guide_list")
                list ?: ArrayList()
            }
            // Only the API 33 branch can be null here, because the older branch already falls back
            // to an empty list.
            if (sizeGuides != null) {
                return sizeGuides
            }
        }
        return ArrayList<Any>()
    }
}
