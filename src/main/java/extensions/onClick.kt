/*
 * Adapts a View.OnClickListener to setOnClick through a reference to its onClick.
 */
package extensions

import android.view.View
import utils.setOnClick

fun View.onClick(listener: View.OnClickListener) = setOnClick(listener::onClick)
