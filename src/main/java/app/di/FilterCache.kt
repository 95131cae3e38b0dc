package app.di

import com.elmerio.models.BaseModel

/** The product filters chosen for the list being browsed, as the backend's query parameters. */
object FilterCache {
    var filterParams: LinkedHashMap<String, Any> = LinkedHashMap()

    /** [base]'s parameters and, for each of [filters] with values chosen, its key to their ids (comma separated); kept as [filterParams]. */
    fun buildFilterParams(base: Map<String, Any>?, filters: List<BaseModel.Filter>?): LinkedHashMap<String, Any> {
        val params = LinkedHashMap(base.orEmpty())
        filters?.forEach { filter ->
            val ids = filter.values.orEmpty().filter { it.isSelected() }.mapNotNull { it.id }
            if (ids.isNotEmpty()) params[filter.key ?: return@forEach] = ids.joinToString(",")
        }
        return params.also { filterParams = it }
    }
}
