// Stand-in for Material's CollapsingTextHelper (typeface set, recalculate).
package text

import android.graphics.Typeface

interface TypefaceTarget {
    fun applyTypeface(typeface: Typeface): Boolean

    fun refresh(force: Boolean)
}
