package utils

import android.webkit.WebView

/** Shows [html] in the page direction of [language]. */
fun WebView.loadHtml(html: String, language: String) =
    loadDataWithBaseURL(null, "<html dir=\"${if (language == "ar") "rtl" else "ltr"}\"><body>$html</body></html>", "text/html", "UTF-8", null)
