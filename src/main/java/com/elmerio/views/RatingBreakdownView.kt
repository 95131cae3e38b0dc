package com.elmerio.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.elmerio.models.Comments
import com.elmerio.models.LanguageWords

/** The product's rating summary: its average of how many ratings, then how many gave each of 5 to 1 stars. */
class RatingBreakdownView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }

    fun bindRatingSummary(summary: Comments.ReviewSummary, showStars: Boolean, words: LanguageWords) {
        removeAllViews()
        addView(TextView(context).apply { text = "★ ${summary.average ?: 0.0} (${summary.count ?: 0})" })
        if (showStars) summary.stars.orEmpty().forEachIndexed { index, count -> addView(TextView(context).apply { text = "${5 - index} ★ $count" }) }
    }
}
