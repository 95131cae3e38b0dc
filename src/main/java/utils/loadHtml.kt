package utils

import android.webkit.WebView

/** Shows [html] in the page direction of [language]. */
fun WebView.loadHtml(html: String, language: String) = loadHtml(html, language == "ar")

/** Shows [html] right to left when [rtl]. */
fun WebView.loadHtml(html: String, rtl: Boolean?) =
    loadDataWithBaseURL(null, "<html dir=\"${if (rtl == true) "rtl" else "ltr"}\"><body>$html</body></html>", "text/html", "UTF-8", null)
