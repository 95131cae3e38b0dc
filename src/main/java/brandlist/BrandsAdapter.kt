package brandlist

import brandclick.BrandClickLambda

/** The brands list: hands a tapped brand on. */
class BrandsAdapter {
    var onBrandClick: BrandClickLambda? = null
}
