/*
 * Passes rating, this TextView and words to ColorUtils.setRatingExpression.
 */
package utils

import android.widget.TextView
import app.di.ColorUtils
import com.elmerio.models.LanguageWords

fun TextView.setRatingExpression(rating: Float, words: LanguageWords) = ColorUtils.setRatingExpression(rating, this, words)
