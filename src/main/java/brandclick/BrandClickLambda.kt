package brandclick

import com.elmerio.models.Brand

/** What a tap on a brand does. */
fun interface BrandClickLambda {
    fun invoke(brand: Brand)
}
