package search

import com.elmerio.features.store.search.SearchFragment

/** Hands the filters sheet's result to the search screen, whose FilterListUpdater searches with it. */
class FilterResultCallback(private val fragment: SearchFragment) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        fragment.filterResult.value = p1 as ArrayList<com.elmerio.models.BaseModel.Filter>?
        return Unit
    }
}
