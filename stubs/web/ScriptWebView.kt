// Stand-in for a library's web view that runs script calls (unidentified).
package web

class ScriptWebView {
    fun loadUrl(url: String) {}
}
