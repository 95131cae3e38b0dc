/*
 * Forwards colorId to colorFrom and returns its result.
 */
package extensions

import android.view.View
import utils.colorFrom

fun View.colorOf(colorId: Int) = colorFrom(colorId)
