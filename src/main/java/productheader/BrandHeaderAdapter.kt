package productheader

import com.elmerio.models.Brand

/** The product header's brand row: hands the tapped brand on. */
class BrandHeaderAdapter {
    var onBrandClick: ((Brand) -> Unit)? = null
}
