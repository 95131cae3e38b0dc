/*
 * Predicate keeping offers whose type equals the given offer type.
 */
package app.di

import com.elmerio.models.OfferModel

class OfferTypeFilter(val offerType: OfferModel.OfferType) : Function1<OfferModel, Boolean> {
    override fun invoke(it: OfferModel): Boolean = it.type == offerType
}
