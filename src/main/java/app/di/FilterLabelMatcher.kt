/*
 * Matches filters by label; when the held filter is null, only null labels match.
 */
package app.di

import com.elmerio.models.BaseModel

class FilterLabelMatcher(val filter: BaseModel.Filter?) : Function1<BaseModel.Filter, Boolean> {
    override fun invoke(it: BaseModel.Filter): Boolean = it.label == filter?.label
}
