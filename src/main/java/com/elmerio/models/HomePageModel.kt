package com.elmerio.models

import com.google.gson.Gson
import com.google.gson.JsonArray

/** A section of the store's home page: its kind ([ComponentType]) and its settings. */
data class HomePageModel(
    var type: ComponentType? = null,
    var settings: Settings = Settings(),
) {
    /** The view types of the home page's adapter, in this order. */
    enum class ComponentType {
        Promotion, FixedBanner, PhotosSlider, SquarePhotos, StoreFeatures, Testimonial,
        SpecialOfferCounter, FixedProducts, ProductsSlider, Youtube, Blogs, OrderedProducts,
    }

    /**
     * What a section shows. [items] is a JSON array: photos ([PhotoItem]) in photo sections, product ids
     * in product sections, whose [products] the backend fills.
     */
    data class Settings(
        var title: String? = null,
        var image: String? = null,
        var link: Link? = null,
        var design: Design? = null,
        var items: JsonArray? = null,
        var storeFeatures: ArrayList<TextCard> = ArrayList(),
        var testimonial: ArrayList<TextCard> = ArrayList(),
        var endDate: String? = null,
        var categoryId: String? = null,
        var type: ShowAllTypes? = null,
        var products: ArrayList<Product> = ArrayList(),
        var articles: ArrayList<BlogArticle>? = null,
        var url: String? = null,
    ) {
        /** The photos of [items], a new list on each read. */
        val imagesUrl: ArrayList<PhotoItem>
            get() = ArrayList(items?.let { Gson().fromJson(it, Array<PhotoItem>::class.java).asList() }.orEmpty())
    }

    data class Design(
        var photosSliderDesign: PhotosSliderDesign? = null,
        var imageDimension: ImageDimensionDesign? = null,
        var squareImagesDesign: SquareImagesDesign? = null,
        var imageCount: CountSquareImagesDesign? = null,
        var featureDesign: StoreFeatureDesign? = null,
        var testimonialDesign: TestimonialDesign? = null,
        var bannerBackgroundColor: String? = null,
        var counterBackgroundColor: String? = null,
        var titleColor: String? = null,
        var counterColor: String? = null,
    )

    /** Where a section or a photo leads, with the label it shows. */
    data class Link(var type: LinkType? = null, var id: String? = null, var url: String? = null, var label: String? = null)

    data class PhotoItem(var image: String? = null, var link: Link? = null)

    /** A store feature or a testimonial: its title (the customer's name) and its text. */
    data class TextCard(var title: String? = null, var text: String? = null)

    enum class LinkType { Offers, Blogs, Category, ProductDetails, BrandDetails, Page, ExternalLink, None }

    enum class PhotosSliderDesign { Sides, Boxed, Cards }

    enum class ImageDimensionDesign { Vertical, Horizontal }

    enum class SquareImagesDesign { TitleUp, TitleDown, TitleNone, Circle }

    /** How many photos a row of square photos holds: one to four. */
    enum class CountSquareImagesDesign { Single, Double, Triple, Quadruple }

    enum class StoreFeatureDesign { Short, Long }

    enum class TestimonialDesign { Cards, Plain }

    /** Which products a product section lists. */
    enum class ShowAllTypes { Category, ChosenProducts, MostOrdered, LatestProducts }
}
