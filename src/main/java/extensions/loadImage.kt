/*
 * Delegates to utils.load with the url, null included.
 */
package extensions

import android.widget.ImageView
import utils.load

fun ImageView.loadImage(url: String?) = load(url)
