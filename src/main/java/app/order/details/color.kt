/*
 * Resolves a color resource id to a color int via ContextCompat.
 */
package app.order.details

import android.content.Context
import androidx.core.content.ContextCompat

fun Context.color(id: Int) = ContextCompat.getColor(this, id)
