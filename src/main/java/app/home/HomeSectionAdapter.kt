/*
 * Turns a list of home-page sections into rows of a RecyclerView, one row per HomePageModel, each
 * drawn by a holder chosen from the section's component type. The type's ordinal serves as the
 * view type: onCreateViewHolder maps it back to a holder, and onBindViewHolder fills that holder
 * from the section's settings, the current languageWords and the public callbacks. Callers set the
 * callbacks and languageWords and fill items, and bind reads them at that moment. Banner-like
 * sections get a HomeBlockClickHandler built with this adapter. handleLink turns a section link,
 * or the link of one photo item chosen by position, into a call to the matching callback.
 */
package app.home

import app.events.AnalyticsEvents
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.google.gson.Gson
import com.elmerio.R
import com.elmerio.models.BlogArticle
import com.elmerio.models.HomePageModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.Product
import com.elmerio.models.appArchitecture.ComponentsStyle
import common.EmptyViewHolder
import databinding.FixedProductsBinding
import databinding.PhotosSliderBinding
import databinding.ProductsSliderBinding
import databinding.SpecialOfferCounterBinding
import databinding.SquarePhotosBinding
import databinding.TestimonialBinding
import decoration.SpacingItemDecoration
import java.util.Collections
import sections.BlogsShowAllListener
import sections.BlogsViewHolder
import sections.FixedBannerView
import sections.FixedProductsShowAllListener
import sections.FixedProductsViewHolder
import sections.OfferCountdownTimer
import sections.PhotoItemOrder
import sections.PhotosSliderViewHolder
import sections.ProductsShowAllListener
import sections.ProductsSliderViewHolder
import sections.PromotionView
import sections.SpecialOfferViewHolder
import sections.SquareImagesListener
import sections.SquareImagesViewHolder
import sections.StoreFeaturesViewHolder
import sections.TestimonialViewHolder
import app.di.AppConfig
import app.di.DateFormatter
import app.di.DimensionUnit
import app.di.DrawableUtils
import app.di.ImageLoader
import app.di.ViewUtils
import app.di.ColorUtils
import utils.load
import banner.BannerView as YoutubeView
import java.util.Calendar

class HomeSectionAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * Navigation callbacks stay null until a caller sets them. handleLink calls them with ?.invoke,
    * so an unset callback makes the matching link do nothing. The product, list, card, category
    * and wishlist callbacks are copied into the product section holders on each bind.
    */
   var onProductClick: ((Product) -> Unit)? = null
   var onProductListClick: ((List<Product>) -> Unit)? = null
   var onProductCardClick: ((Int) -> Unit)? = null
   /**
    * Takes three nullable strings; handleLink passes a category id, or the fixed value "offers",
    * as the first and null for the other two.
    */
   var onCategoryClick: ((String?, String?, String?) -> Unit)? = null
   var onWishlistClick: ((Product) -> Unit)? = null
   var onBrandClick: ((String?) -> Unit)? = null
   var onPageClick: ((String?) -> Unit)? = null
   var onExternalLinkClick: ((String?) -> Unit)? = null
   var onBlogClick: ((BlogArticle) -> Unit)? = null
   var onArticleAction: ((String) -> Unit)? = null
   /**
    * Passed only to the product slider holders (ProductsSlider and OrderedProducts), not to
    * FixedProducts.
    */
   var onProductAction: ((ProductGridAction) -> Unit)? = null
   /**
    * Optional event logger; while it is null, onVideoStartPlaying logs nothing.
    */
   var analytics: AnalyticsEvents? = null

   /**
    * Sections in display order; row position n binds items[n]. This list is a plain ArrayList and
    * the adapter sends no notify calls when it changes, so code that edits it has to call the
    * notify methods.
    */
   val items = ArrayList<HomePageModel>()
   /**
    * Read at bind time for the fixed section titles, show-all labels and countdown words; rows
    * already bound keep their old texts until they are bound again.
    */
   var languageWords = LanguageWords()

   override fun getItemCount(): Int = items.size
   /**
    * The id is the row position, so it moves with the row rather than with the section.
    */
   override fun getItemId(position: Int): Long = position.toLong()

   /**
    * View types are ComponentType ordinals, turned back into types through entries in
    * onCreateViewHolder. A null type (one this app does not know) is -1, an empty row.
    */
   override fun getItemViewType(position: Int): Int =
      items[position].type?.ordinal ?: -1

   /**
    * Uses the same value as getItemViewType, so an ordinal outside the enum makes getOrNull return
    * null and yields a blank View. Some types share layouts: StoreFeatures reuses the
    * square-photos binding, Blogs reuses the fixed-products binding, and OrderedProducts builds
    * the same slider holder as ProductsSlider. Their bind branches therefore work against those
    * layouts' views.
    */
   override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      return when (HomePageModel.ComponentType.entries.getOrNull(viewType)) {
         null -> EmptyViewHolder(View(parent.context))
         HomePageModel.ComponentType.Promotion -> {
            EmptyViewHolder(PromotionView(parent.context))
         }
         HomePageModel.ComponentType.FixedBanner -> {
            EmptyViewHolder(FixedBannerView(parent.context))
         }
         HomePageModel.ComponentType.PhotosSlider -> {
            PhotosSliderViewHolder(
               PhotosSliderBinding.inflate(
                  LayoutInflater.from(parent.context),
                  parent,
                  false
               )
            )
         }
         HomePageModel.ComponentType.SquarePhotos -> {
            SquareImagesViewHolder(
               SquarePhotosBinding.inflate(
                  LayoutInflater.from(parent.context),
                  parent, false
               )
            )
         }
         HomePageModel.ComponentType.StoreFeatures -> {
            StoreFeaturesViewHolder(
               SquarePhotosBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
         }
         HomePageModel.ComponentType.Testimonial -> {
            TestimonialViewHolder(
               TestimonialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
         }
         HomePageModel.ComponentType.SpecialOfferCounter -> {
            SpecialOfferViewHolder(
               SpecialOfferCounterBinding.inflate(
                  LayoutInflater.from(parent.context),
                  parent,
                  false
               )
            )
         }
         HomePageModel.ComponentType.FixedProducts -> {
            FixedProductsViewHolder(
               FixedProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
         }
         HomePageModel.ComponentType.ProductsSlider -> {
            ProductsSliderViewHolder(
               ProductsSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
         }
         // YoutubeView is the imported BannerView alias. The Youtube bind branch casts to
         // BannerViewHolder with a plain cast and relies on this pairing.
         HomePageModel.ComponentType.Youtube -> {
            BannerViewHolder(YoutubeView(parent.context))
         }
         HomePageModel.ComponentType.Blogs -> {
            BlogsViewHolder(
               FixedProductsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
         }
         HomePageModel.ComponentType.OrderedProducts -> {
            ProductsSliderViewHolder(
               ProductsSliderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
         }
      }
   }

   /**
    * Dispatches on the section type and fills the holder made for it. Every branch except Youtube
    * uses a safe cast, so a holder of another class leaves the row untouched, and a null type
    * falls to the empty else branch. Most list-backed sections load their inner adapter only while
    * it is empty, so a holder keeps its first contents across later binds. Only what is set
    * outside those guards, such as some titles, colours, texts and click handlers, refreshes on
    * every bind.
    */
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      val model = items[position]

      when (model.type) {
         HomePageModel.ComponentType.Promotion -> {
            (holder.itemView as? PromotionView)?.let { view ->
               val settings = model.settings
               val imageView = view.homeImage

               // The image and label are applied on every bind, so a recycled holder shows its own
               // section's; a section with no label hides the label. The click listener is set
               // again on every bind.
               if (settings != null) {
                  imageView.load(settings.image)
                  view.homeLabel.setVisibility(if (settings.link?.label == null) View.GONE else View.VISIBLE)
                  settings.link?.let { link ->
                     link.label?.let {
                        view.homeLabel.apply {
                           text = it
                           // The label background is a drawable filled with the promotion_label
                           // colour from resources, not with a colour from settings.
                           background = DrawableUtils.createDrawable(
                              fillColor = ViewUtils.getColor(view, R.color.promotion_label)
                           )
                        }
                     }
                  }
               }
               // Each section kind passes its own constant as the third HomeBlockClickHandler
               // argument: 0 here, 1 for FixedBanner, 2 for PhotosSlider, 3 for SquarePhotos and 4
               // for SpecialOfferCounter.
               ColorUtils.setOnSingleClickListener(view, HomeBlockClickHandler(this, model, 0))
            }
         }

         HomePageModel.ComponentType.FixedBanner -> {
            (holder.itemView as? FixedBannerView)?.let { view ->
               view.setData(model.settings)
               ColorUtils.setOnSingleClickListener(view, HomeBlockClickHandler(this, model, 1))
            }
         }

         HomePageModel.ComponentType.PhotosSlider -> {
            (holder as? PhotosSliderViewHolder)?.let { sliderHolder ->
               sliderHolder.clickHandler = HomeBlockClickHandler(this, model, 2)
               val settings = model.settings
               val adapter = sliderHolder.adapter
               // Setup runs only while the inner adapter is still empty, so the item decorations
               // below are added to a holder's recycler once rather than on each bind.
               if (adapter.items.size == 0) {
                  val view = sliderHolder.binding
                  val photosRecycler = view.recyclerView
                  val leftSpace = ViewUtils.dpToPx(8f)
                  val rightSpace = ViewUtils.dpToPx(4f)

                  // Sides adds 4 dp spacing and a horizontal padding of 16 with clipToPadding off,
                  // so items can draw into the padding at the edges. Boxed adds 8 dp spacing. Any
                  // other design adds neither.
                  if (settings.design?.photosSliderDesign == HomePageModel.PhotosSliderDesign.Sides) {
                     photosRecycler.addItemDecoration(SpacingItemDecoration(rightSpace, rightSpace))
                     photosRecycler.setPadding(16, 0, 16, 0)
                     photosRecycler.clipToPadding = false
                  } else if (settings.design?.photosSliderDesign == HomePageModel.PhotosSliderDesign.Boxed) {
                     photosRecycler.addItemDecoration(SpacingItemDecoration(leftSpace, leftSpace))
                  }

                  adapter.clickHandler = sliderHolder.clickHandler
                  val imagesUrl = settings.imagesUrl
                  // Sorts the section's own list in place with PhotoItemOrder before the adapter
                  // copies it, so the model's list also ends up in sorted order.
                  Collections.sort(imagesUrl, PhotoItemOrder)
                  adapter.apply {
                     sliderDesign = settings.design?.photosSliderDesign
                     imageDesign = settings.design?.imageDimension
                     items.clear()
                     items.addAll(imagesUrl)
                     notifyDataSetChanged()
                  }
                  // The indicator is made visible for every design. Only designs other than Sides
                  // attach it to the recycler with the item count; for example, five photos give
                  // it a count of 5.
                  if (settings.design?.photosSliderDesign != HomePageModel.PhotosSliderDesign.Sides) {
                     view.pagerIndicator.setVisibility(View.VISIBLE)
                     view.pagerIndicator.setData(view.recyclerView, adapter.items.size, true)
                  } else {
                     view.pagerIndicator.setVisibility(View.VISIBLE)
                  }
                  view.pagerIndicator.background = null
               }
            }
         }

         HomePageModel.ComponentType.SquarePhotos -> {
            (holder as? SquareImagesViewHolder)?.let { squareHolder ->
               squareHolder.clickHandler = HomeBlockClickHandler(this, model, 3)
               val titleLabel = model.settings.title
               val settings = model.settings
               val view = squareHolder.binding
               // The layout manager is made once per holder, so the span count is fixed by the
               // first section bound to it. For example, an imageCount with ordinal 2 gives a
               // 3-column staggered grid, and a missing design or count gives 1.
               if (view.recyclerView.layoutManager == null) {
                  // span count follows the declared order of CountSquareImagesDesign
                  val spanCount =
                      when (settings.design?.imageCount?.ordinal) {
                        null, 0 -> 1
                        1 -> 2
                        2 -> 3
                        3 -> 4
                        else -> throw NoWhenBranchMatchedException()
                     }
                  view.recyclerView.setLayoutManager(
                     StaggeredGridLayoutManager(
                        spanCount,
                        StaggeredGridLayoutManager.VERTICAL
                     )
                  )
               }
               val adapter = squareHolder.adapter
               // Title and images load together under this check, so a holder that already has
               // images also keeps its title.
               if (adapter.items.size == 0) {
                  // SquareImagesListener is built on the holder, whose clickHandler was refreshed
                  // above on this bind.
                  adapter.listener = SquareImagesListener(squareHolder)
                  val titleView = view.tvSectionTitle

                  if (titleLabel.isNullOrEmpty()) {
                     titleView.setVisibility(View.GONE)
                  } else {
                     titleView.setVisibility(View.VISIBLE)
                     titleView.text = titleLabel
                  }
                  val imagesUrl = settings.imagesUrl
                  adapter.apply {
                     squareDesign = settings.design?.squareImagesDesign
                     imageDesign = settings.design?.imageDimension
                     countDesign = settings.design?.imageCount
                     items.clear()
                     items.addAll(imagesUrl)
                     notifyDataSetChanged()
                  }
               }
            }
         }

         HomePageModel.ComponentType.StoreFeatures -> {
            (holder as? StoreFeaturesViewHolder)?.let { featuresHolder ->
               val settings = model.settings
               val words = languageWords

               val view = featuresHolder.binding
               with(view) {
                  // Looked up by key in the home words map on every bind; a missing key leaves the
                  // title without text.
                  tvSectionTitle.text = words.blocks.home["store_features"]

                  val adapter = featuresHolder.adapter
                  if (adapter.items.isEmpty()) {
                     val leftSpace = ViewUtils.dpToPx(6f)
                     val rightSpace = ViewUtils.dpToPx(4f)
                     // The Short design lays the features out in a horizontal row with 4 dp
                     // spacing on all four sides. Any other design, including a null one, gets a
                     // vertical list with 6 dp spacing and one side set to 0.
                     if (settings.design?.featureDesign == HomePageModel.StoreFeatureDesign.Short) {
                        recyclerView.addItemDecoration(
                           SpacingItemDecoration(
                              rightSpace,
                              rightSpace,
                              rightSpace,
                              rightSpace
                           )
                        )
                        recyclerView.layoutManager =
                            LinearLayoutManager(recyclerView.context, RecyclerView.HORIZONTAL, false)
                     } else {
                        recyclerView.addItemDecoration(
                           SpacingItemDecoration(
                              leftSpace,
                              0,
                              leftSpace,
                              leftSpace
                           )
                        )
                        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                     }
                     // The storeFeatures list is copied into the adapter along with the design it
                     // draws with.
                     val imagesUrl = settings.storeFeatures
                     adapter.design = settings.design?.featureDesign
                     adapter.items.clear()
                     adapter.items.addAll(imagesUrl)
                     adapter.notifyDataSetChanged()
                  }
               }
            }
         }

         HomePageModel.ComponentType.Testimonial -> {
            (holder as? TestimonialViewHolder)?.let { testimonialHolder ->
               val settings = model.settings
               val words = languageWords

               val view = testimonialHolder.binding
               // The title comes from the home words key testimonials and is reset on every bind,
               // even when the section ends up hidden.
               view.titleView.text = words.blocks.home["testimonials"]

               // An empty testimonial list hides the whole section root; a list shows it again.
               if (settings.testimonial.isNotEmpty()) {
                  view.root.setVisibility(View.VISIBLE)
                  val adapter = testimonialHolder.adapter
                  if (adapter.items.size == 0) {
                     val items = settings.testimonial
                     adapter.apply {
                        design = settings.design?.testimonialDesign
                        this.items.clear()
                        this.items.addAll(items)
                     }
                     adapter.notifyDataSetChanged()
                  }
               } else {
                  view.root.setVisibility(View.GONE)
               }
            }
         }

         HomePageModel.ComponentType.SpecialOfferCounter -> {
            (holder as? SpecialOfferViewHolder)?.let { offerHolder ->
               val settings = model.settings
               val words = languageWords

               val view = offerHolder.binding
               // Colours come from the design strings through ColorUtils.parseColor. Settings and
               // design are read with safe calls, so a missing design passes null to the parser.
               val bannerColor = ColorUtils.parseColor(settings?.design?.bannerBackgroundColor)
               view.bannerView.background = DrawableUtils.createDrawable(
                  radius = ViewUtils.toPx(8f, DimensionUnit.DP),
                  fillColor = bannerColor
               )
               val context = view.root.context
               // Tablets style counterBoxWide, a nullable binding view, and leave counterBox as it
               // is; other devices style counterBox.
               if (context != null && ViewUtils.isTablet(context)) {
                  view.counterBoxWide?.background = DrawableUtils.createDrawable(
                     radius = ViewUtils.toPx(8f, DimensionUnit.DP),
                     fillColor = ColorUtils.parseColor(settings?.design?.counterBackgroundColor)
                  )
               } else {
                  val counterBackground = ColorUtils.parseColor(settings?.design?.counterBackgroundColor)
                  view.counterBox.background = DrawableUtils.createDrawable(
                     radius = ViewUtils.toPx(8f, DimensionUnit.DP),
                     fillColor = counterBackground
                  )
               }
               val titleColor = ColorUtils.parseColor(settings?.design?.titleColor)
               view.titleView.setTextColor(titleColor)
               // One counter colour covers the day, hour, minute and second values, the day, hour
               // and minute labels, and the expiry text.
               val counterColor = ColorUtils.parseColor(settings?.design?.counterColor)
               view.secondsView.setTextColor(counterColor)
               view.hoursView.setTextColor(counterColor)
               view.minutesView.setTextColor(counterColor)
               view.daysView.setTextColor(counterColor)
               view.minutesLabel.setTextColor(counterColor)
               view.hoursLabel.setTextColor(counterColor)
               view.daysLabel.setTextColor(counterColor)
               view.expiresText.setTextColor(counterColor)
               // The expiry text comes from the products page words, not from the home block
               // words.
               view.expiresText.text = words.pages.products["offer_expires_in"]
               view.titleView.text = settings?.title
               // An endDate that is missing or does not parse leaves the end at now: no time left.
               val endDate = settings?.endDate ?: ""
               val endTime = Calendar.getInstance()
               val date = DateFormatter.parse(endDate)
               date?.let { endTime.time = it }
               val endMillis = endTime.timeInMillis

               // There is one timer per holder: a rebind stops the last one and counts toward this
               // section's end time.
               offerHolder.timer?.let { it.cancel(); view.root.removeOnAttachStateChangeListener(it) }
               // The two times passed to the timer differ by the time left. For example, an end
               // one hour ahead gives a difference of 3,600,000 ms, and an end already past gives
               // a negative difference.
               val current = System.currentTimeMillis()
               offerHolder.timer = OfferCountdownTimer(
                  endMillis,
                  current,
                  offerHolder,
                  words
               ).apply { start() }

               ColorUtils.setOnSingleClickListener(view.root, HomeBlockClickHandler(this, model, 4))
            }
         }

         HomePageModel.ComponentType.FixedProducts -> {
            (holder as? FixedProductsViewHolder)?.let { productsHolder ->
               productsHolder.onProductClick = onProductClick
               productsHolder.onProductListClick = onProductListClick
               productsHolder.onCategoryClick = onCategoryClick
               productsHolder.onWishlistClick = onWishlistClick
               productsHolder.onProductCardClick = onProductCardClick


               val settings = model.settings
               val words = languageWords

               val view = productsHolder.binding
               view.tvShowAll.text = words.blocks.home["display_all"]

               val adapter = productsHolder.adapter
               // Null settings, or an adapter that already holds products, skips the title,
               // show-all and height setup.
               if (adapter.items.isEmpty() && settings != null) {
                  val titleLabel = settings.title
                  val titleView = view.tvSectionTitle
                  if (titleLabel.isNullOrEmpty()) {
                     titleView.setVisibility(View.GONE)
                  } else {
                     titleView.setVisibility(View.VISIBLE)
                     titleView.text = settings.title
                  }

                  // Show-all is hidden for chosen and most-ordered lists and for sections with no
                  // categoryId. For example, any other list type with a categoryId set shows it.
                  val isChosenProducts =
                      settings.type == HomePageModel.ShowAllTypes.ChosenProducts || settings.type == HomePageModel.ShowAllTypes.MostOrdered
                  val showAllView = view.tvShowAll
                  showAllView.setVisibility(if (isChosenProducts || settings.categoryId.isNullOrEmpty()) View.GONE else View.VISIBLE)

                  ColorUtils.setOnSingleClickListener(
                     showAllView,
                     FixedProductsShowAllListener(
                        productsHolder,
                        settings
                     )
                  )

                  val items = settings.items
                  if (items != null) {
                     // The count multiplied by the cell height below. Phones use half the items
                     // rounded up, e.g. 7 -> 4 and 6 -> 3. Tablets take the first number from
                     // totalItems to totalItems + 3 that divides by 3 and divide it by 3, e.g. 7
                     // -> 9 -> 3 and 6 -> 2.
                     val totalItems = items.size()
                     val assumedColumns = if (ViewUtils.isTablet(view.root.context)) {
                        (totalItems..(totalItems + 3)).find { it % 3 == 0 }?.div(3)
                            ?: totalItems / 2
                     } else {
                        when {
                           totalItems % 2 == 0 -> totalItems / 2
                           else -> (totalItems + 1) / 2
                        }
                     }
                     // The cell height is the large or normal spacing dimension, chosen by
                     // AppConfig's product cell image size, plus 6. getDimension returns pixels,
                     // so the 6 is in pixels too.
                     val mainHeight = (if (AppConfig.productCellStyle.imageSize == ComponentsStyle.ProductCellImageSize.Large) {
                        view.root.resources.getDimension(R.dimen.product_cell_large_spacing)
                     } else {
                        view.root.resources.getDimension(R.dimen.product_cell_normal_spacing)
                     }) + 6

                     // The height is mainHeight times that count, truncated by toInt. For example,
                     // a 300 px dimension gives 306, and a count of 4 gives 1224 px.
                     view.productsView.layoutParams = view.productsView.layoutParams.apply {
                        this.height = (mainHeight * assumedColumns).toInt()
                     }

                     adapter.apply {
                        onProductClick = productsHolder.onProductClick
                        onProductCardClick = productsHolder.onProductCardClick
                        onWishlistClick = productsHolder.onWishlistClick
                        onProductListClick = productsHolder.onProductListClick
                     }
                     val products = settings.products

                     // Products arrive 500 ms later on the main thread. Until then the adapter
                     // stays empty, so a rebind in that window repeats this setup and posts
                     // another fill; clearing before adding makes the later fill replace the list
                     // rather than append to it.
                     Handler(Looper.getMainLooper()).postDelayed({
                        adapter.items.clear()
                        adapter.items.addAll(products)
                        adapter.notifyDataSetChanged()
                     }, 500L)
                  }
               }
            }
         }

         HomePageModel.ComponentType.ProductsSlider, HomePageModel.ComponentType.OrderedProducts -> {
            (holder as? ProductsSliderViewHolder)?.let { sliderHolder ->
               sliderHolder.onProductListClick = onProductListClick
               sliderHolder.onProductCardClick = onProductCardClick
               sliderHolder.onProductClick = onProductClick
               sliderHolder.onCategoryClick = onCategoryClick
               sliderHolder.onProductAction = onProductAction
               sliderHolder.onWishlistClick = onWishlistClick

               val settings = model.settings
               val words = languageWords

               val view = sliderHolder.binding
               view.tvShowAll.text = words.blocks.home["display_all"]

               val adapter = sliderHolder.adapter
               if (adapter.items.isEmpty() && settings != null) {
                  settings.title?.let {
                     view.tvSectionTitle.text = it
                  }

                  val titleText = settings.title
                  val titleView = view.tvSectionTitle
                  if (titleText.isNullOrEmpty()) {
                     titleView.setVisibility(View.GONE)
                  } else {
                     titleView.setVisibility(View.VISIBLE)
                     titleView.text = settings.title
                  }
                  val isChosenOrMostOrdered =
                      settings.type == HomePageModel.ShowAllTypes.ChosenProducts || settings.type == HomePageModel.ShowAllTypes.MostOrdered
                  // Products fill only when settings.items is non-null, but the products
                  // themselves come from settings.products.
                  val items = settings.items
                  val showAllView = view.tvShowAll
                  if (items != null) {
                     val products = settings.products
                     adapter.apply {
                        onProductCardClick = sliderHolder.onProductCardClick
                        onProductListClick = sliderHolder.onProductListClick
                        onProductClick = sliderHolder.onProductClick
                        onWishlistClick = sliderHolder.onWishlistClick
                        // Chosen and most-ordered lists show at most 10 products, e.g. 12 products -> the first 10.
                        if (products.size > 10 && isChosenOrMostOrdered) {
                           // replaceItems gets a new ArrayList copied from the first ten products,
                           // so later changes to the section's list do not reach the adapter
                           // through it.
                           replaceItems(ArrayList(products.subList(0, 10)))
                        } else {
                           replaceItems(ArrayList(products))
                        }
                     }
                     // Show-all appears at 10 or more products for chosen and most-ordered lists and at 4 or more
                     // for the rest. When items is null its visibility is left as it was.
                     val isProductCountLessThanLimit =
                         if (isChosenOrMostOrdered) products.size < 10 else products.size < 4
                     showAllView.setVisibility(if (isProductCountLessThanLimit) View.GONE else View.VISIBLE)
                  }

                  // Set whenever this fill block runs, even when items is null, and tells the
                  // listener whether the list is chosen or most ordered.
                  ColorUtils.setOnSingleClickListener(
                     showAllView,
                     ProductsShowAllListener(
                        isChosenOrMostOrdered,
                        sliderHolder,
                        settings
                     )
                  )
               }
            }
         }

         HomePageModel.ComponentType.Youtube -> {
            (holder as BannerViewHolder).run {
               val url = model.settings.url
               "(?<=youtu.be/|watch\\?v=|/videos/|embed\\/)[^#\\&\\?]*".toRegex()
                   .find(url ?: "")?.value?.let { videoId ->
                      view.videoId = videoId
                      // Starting playback logs the id through onVideoStartPlaying, which logs only
                      // when analytics is set.
                      view.onStartPlaying = {
                         onVideoStartPlaying(videoId)
                      }
                   }
            }
         }

         HomePageModel.ComponentType.Blogs -> {
            (holder as? BlogsViewHolder)?.let { blogHolder ->
               blogHolder.onBlogClick = onBlogClick
               blogHolder.onArticleAction = onArticleAction

               val settings = model.settings
               val words = languageWords

               val view = blogHolder.binding
               view.tvShowAll.text = words.blocks.home["display_all"]
               // Null or empty articles hide the section root; articles show it again. The show-all
               // listener and the click handler are set only when articles exist.
               if (!settings.articles.isNullOrEmpty()) {
                  view.root.setVisibility(View.VISIBLE)
                  val articleClickHandler = blogHolder.onBlogClick
                  val adapter = blogHolder.adapter
                  // The article click comes from onBlogClick by way of the holder, and is set
                  // again on each bind that has articles.
                  adapter.onArticleClick = articleClickHandler
                  // Set on every bind with articles, so a null title clears the text.
                  view.tvSectionTitle.text = settings.title

                  val showAllView = view.tvShowAll
                  ColorUtils.setOnSingleClickListener(
                     showAllView,
                     BlogsShowAllListener(
                        blogHolder,
                        settings
                     )
                  )
                  // Articles load only into an empty adapter, so a recycled holder keeps the first
                  // articles it received.
                  if (adapter.items.size == 0) {
                     val articles = settings.articles ?: arrayListOf()
                     adapter.items.clear()
                     adapter.items.addAll(articles)
                     adapter.notifyDataSetChanged()
                  }
               } else {
                  view.root.setVisibility(View.GONE)
               }
            }
         }

         else -> {}
      }
   }

   /**
    * Finds the link for a tap and calls the matching callback. A section-level link wins.
    * Otherwise settings.items is parsed with Gson as an array of PhotoItem, and the link of the
    * item at position is used: with three items, position 1 gives the second item's link and
    * position 3 gives none. With no link, or a None or null type, nothing is called, and the items
    * are parsed again on each call.
    */
   fun handleLink(homePageModel: HomePageModel, position: Int) {
      var link: HomePageModel.Link? = null
      if (homePageModel.settings.link != null) {
         link = homePageModel.settings.link
      } else if (homePageModel.settings.items != null) {
         val items = Gson().fromJson(
             homePageModel.settings.items,
             Array<HomePageModel.PhotoItem>::class.java
         )
         val list = items.asList()
         if (list.isNotEmpty() && position < list.size) {
            link = list[position].link
         }
      }

      if (link != null) {
         when (link.type) {
            // Offers calls the category callback with the fixed id "offers". Blogs and
            // ProductDetails build a bare BlogArticle or Product from the link id.
            HomePageModel.LinkType.Offers -> onCategoryClick?.invoke("offers", null, null)
            HomePageModel.LinkType.Blogs -> onBlogClick?.invoke(BlogArticle(link.id))
            HomePageModel.LinkType.Category -> onCategoryClick?.invoke(link.id, null, null)
            // A null link id gives a Product with id 0.
            HomePageModel.LinkType.ProductDetails -> onProductClick?.invoke(
               Product(
                  link.id?.toLong()
                      ?: 0L
               )
            )

            HomePageModel.LinkType.BrandDetails -> onBrandClick?.invoke(link.id)
            HomePageModel.LinkType.Page -> onPageClick?.invoke(link.id)
            // External links pass the link's url, not its id.
            HomePageModel.LinkType.ExternalLink -> onExternalLinkClick?.invoke(link.url)
            HomePageModel.LinkType.None, null ->{}
         }
      }
   }

   /** Logs that the home's video [videoId] started playing. */
   fun onVideoStartPlaying(videoId: String) = analytics?.logEvent("Youtube", videoId)
}
