package app.di

import androidx.fragment.app.FragmentManager
import com.elmerio.features.store.filter.FiltersBottomSheetFragment
import com.elmerio.models.BaseModel

/** Opens the filters sheet. */
object FilterSheetDisplay {
    /** Shows [filters] in the sheet; the filters applied go to [callback]. */
    fun show(fm: FragmentManager, filters: ArrayList<BaseModel.Filter>, removeOtherFilters: Boolean, isFragment: Boolean?, callback: (Any?) -> Any?) =
        FiltersBottomSheetFragment().also {
            it.filters = filters
            it.callback = callback
        }.show(fm, "filters")
}
