package app.productdetails

/** The product details screen's sections, by view type; Empty is a hidden section's placeholder. */
enum class ProductSection {
    LoyaltyPrize, Header, Details, BankOffers, ConsistedProducts, Gift, RelatedProducts, GiftOption, Brand, Comments, SendComment, SimilarProducts, Empty;

    companion object {
        val sectionsByIndex = values()
    }
}
