package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.models.BaseModel

/** The product filters chosen, handed to [onFiltersApplied] when applied. */
class FiltersView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    var filters: Any? = null
    var onFiltersApplied: ((Any?) -> Unit)? = null

    /** A title for each of [groups] and a box for each of its values; [filters] is then the groups with a value chosen. */
    fun show(groups: List<BaseModel.Filter>) {
        orientation = VERTICAL
        filters = ArrayList(groups.filter { it.isSelected() })
        groups.forEach { group ->
            addView(TextView(context).apply { text = group.label })
            group.values.orEmpty().forEach { value ->
                addView(CheckBox(context).apply {
                    text = value.label
                    isChecked = value.isSelected()
                    setOnCheckedChangeListener { _, checked ->
                        value.selected = checked
                        group.selected = group.values.orEmpty().any { it.isSelected() }
                        this@FiltersView.filters = ArrayList(groups.filter { it.isSelected() })
                    }
                })
            }
        }
    }
}
