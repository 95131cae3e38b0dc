package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.elmerio.R

/** A products list's filter, sort, list and grid buttons; the layout chosen (0 list, 1 grid) is shown selected. */
class ArrangeSortView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun selectArrangeType(type: Int) {
        findViewById<android.view.View>(R.id.btnList)!!.isSelected = type == 0
        findViewById<android.view.View>(R.id.btnGrid)!!.isSelected = type == 1
    }
}
