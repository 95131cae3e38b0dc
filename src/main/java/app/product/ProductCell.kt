/*
 * Builds a product card view with a fixed size. On creation it takes its dependencies from the app
 * component, inflates its binding, sizes itself from dimension resources and draws a white rounded
 * background. bindProduct then fills in the image, title and price, and attaches a click handler
 * unless told not to. The currency symbol is read lazily when a price is first formatted.
 */
package app.product

import com.elmerio.R
import app.base.BaseCellLayout
import app.callbacks.DispatchLambda
import app.repository.DualStoreHolder
import app.databinding.ProductCellBinding
import app.di.AppComponentHolder
import app.di.AppConfig
import app.di.DimensionUnit
import app.di.LayoutSize
import app.di.SettingFlow
import app.utils.constraintLayoutParams
import app.utils.convertDimension
import app.utils.dpToPx
import app.utils.loadImage
import app.di.ViewUtils.primaryColor
import app.utils.roundedRectDrawable
import app.utils.setOnSafeClickListener
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import com.elmerio.models.LanguageWords
import com.elmerio.models.Product
import com.elmerio.models.appArchitecture.ComponentsStyle

class ProductCell(context: Context, fillParentWidth: Boolean) : BaseCellLayout(context, 7) {
    internal var onProductClick: Function1<Product, Unit>? = null
    private val binding: ProductCellBinding
    lateinit var languageWords: LanguageWords
    lateinit var currencyDataStore: DualStoreHolder
    lateinit var settingsManager: SettingFlow

    /**
     * Computed on first access and then cached. currencyDataStore must already be set, or reading
     * the lateinit field throws.
     */
    private val userCurrencySymbol by lazy<String> {
        currencyDataStore.getUserCurrencySymbol()
    }

    init {
        // Fills the three lateinit dependencies. bindProduct's price code reads all of them,
        // either directly or through the lazy currency symbol.
        if (!injected)
            (component() as AppComponentHolder).appComponent.run {
                injected = true
                languageWords = languageWords()
                currencyDataStore = dualStoreHolder()
                settingsManager = settingsManagerProvider.get() as SettingFlow
            }

        // Inflate layout
        binding = ProductCellBinding.inflate(LayoutInflater.from(context), this, true)

        // Set guideline position and height dimension based on the image size style
        var heightDimenId = R.dimen.product_cell_guideline_x
        // The Large image style moves the guideline to 70% and uses the taller height dimension.
        // Every other style keeps the layout's guideline and the default height.
        if (AppConfig.productCellStyle.imageSize == ComponentsStyle.ProductCellImageSize.Large) {
            heightDimenId = R.dimen.product_cell_guideline_x_large_image
            (findViewById<View>(R.id.productCellGuideline) as Guideline).run {
                val layoutParams = layoutParams as ConstraintLayout.LayoutParams
                layoutParams.guidePercent = 0.7f
                setLayoutParams(layoutParams)
            }
        }

        // Set layout params
        layoutParams = constraintLayoutParams(
            width = if (fillParentWidth) LayoutSize.FILL else LayoutSize.NONE,
            widthPx = resources.getDimension(R.dimen.product_cell_width).toInt(),
            heightPx = resources.getDimension(heightDimenId).toInt()
        )

        // Set background
        binding.root.apply {
            // White fill, a 1 dp stroke and 8 dp corners, the same radius the article card uses.
            background = roundedRectDrawable(
                strokeWidth = dpToPx(1f),
                strokeColor = ContextCompat.getColor(binding.root.context, R.color.stroke),
                cornerRadius = convertDimension(8f, DimensionUnit.DP),
                color = Color.WHITE
            )
        }
    }

    /**
     * A null product returns without touching any view. When noClick is true, no click listener is
     * attached.
     */
    fun bindProduct(product: Product?, noClick: Boolean) {
        product?.run {
            binding.ivProduct.loadImage(thumbnail)
            binding.productTitle.text = name

            if (!noClick)
                binding.root.setOnSafeClickListener {
                    // Each click builds a DispatchLambda from this cell and the bound product,
                    // then invokes it with the clicked view.
                    DispatchLambda(16, this@ProductCell, this)(it)
                }

            // This is read on every bind, so a changed setting takes effect on the next bind.
            val showDashInProductPriceZeroValue = settingsManager.shouldShowDashForZeroPrice()

            binding.productPrice.run {
                setTextColor(primaryColor())
                // When there is a starting price, the text is the starting_price label followed by
                // a formatted price. That price is salePrice when hasSpecialPrice is true;
                // otherwise it is the starting price itself.
                startingPrice?.let {
                    text = if (hasSpecialPrice == true)
                        "${languageWords.pages.products["starting_price"]} ${salePrice?.formatPrice(currencySymbol = userCurrencySymbol)}"
                    else
                        "${languageWords.pages.products["starting_price"]} ${it.formatPrice(currencySymbol = userCurrencySymbol)}"
                } ?: run {
                    // With no starting price, the text is the sale price when hasSpecialPrice is
                    // true. Otherwise a regular amount of exactly 0.0 shows "-" when the setting
                    // allows it, and any other amount shows the formatted regular price. A null
                    // hasSpecialPrice counts as false.
                    text = if (hasSpecialPrice == true) salePrice?.formatPrice(currencySymbol = userCurrencySymbol)
                    else if (regularPrice?.amount == 0.0 && showDashInProductPriceZeroValue) "-"
                    else regularPrice?.formatPrice(
                        currencySymbol = userCurrencySymbol
                    )
                }
            }
        }
    }


}
