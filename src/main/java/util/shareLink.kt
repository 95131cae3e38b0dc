package util

import android.content.Context
import android.content.Intent

/** Offers [url] to the apps that share text, under [title]. */
fun Context.shareLink(url: String, title: CharSequence?) =
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url), title))
