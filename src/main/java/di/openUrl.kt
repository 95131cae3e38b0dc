/*
 * Lets any Context open a link through ContextUtils.openUrl.
 */
package di

import android.content.Context
import viewutils.ContextUtils

fun Context.openUrl(url: String) = ContextUtils.openUrl(this, url)
