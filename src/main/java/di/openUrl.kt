package di

import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens [url] in the app that shows it, a browser for a web page. */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
