package app.productui

import com.elmerio.features.store.productDetails.subControllers.sizeGuide.SizeGuideDetailsFragment
import com.elmerio.models.ProductDetails
import com.elmerio.models.appArchitecture.SchemaModel
import com.elmerio.views.ElmerioWebView
import kotlinx.coroutines.flow.first
import utils.loadHtml

class SizeGuideDescriptionLoader(val webView: ElmerioWebView, val fragment: SizeGuideDetailsFragment) {

    // Loads the size-guide item's HTML description into its WebView.
    suspend fun load() {
        val sizeGuide = fragment.sizeGuide.value as ProductDetails.SizeGuides
        // A null description loads as empty HTML instead of skipping the load.
        val html = sizeGuide.description ?: ""
        val lang = fragment.currentLang
        // Suspends until schemaFlow() emits its first value. The cast throws if that value is
        // not SchemaModel.Supported.
        val schema = lang.schemaFlow().first()
        val rtl = (schema as SchemaModel.Supported).rtl
        webView.loadHtml(html, rtl)
    }
}
