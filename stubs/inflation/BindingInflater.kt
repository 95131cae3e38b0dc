// Stand-in for data binding's DataBindingUtil.inflate, inflating through the hand-written bindings.
package inflation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import bindings.StepperViewBinding
import com.elmerio.R

/**
 * Only the listed layouts get a binding here, and any other id throws, whereas DataBindingUtil
 * finds a binding for any data-binding layout.
 */
object BindingInflater {
    fun inflate(parent: ViewGroup?, inflater: LayoutInflater, attachToParent: Boolean, layoutId: Int): ViewBinding = when (layoutId) {
        R.layout.stepper_view -> StepperViewBinding.inflate(inflater, parent, attachToParent)
        R.layout.item_option -> bindings.ItemOptionBinding.inflate(inflater, parent, attachToParent)
        R.layout.gift_section -> bindings.GiftSectionBinding.inflate(inflater, parent, attachToParent)
        R.layout.secondary_action_panel -> bindings.SecondaryActionPanelBinding.inflate(inflater, parent, attachToParent)
        R.layout.action_panel -> bindings.ActionPanelBinding.inflate(inflater, parent, attachToParent)
        R.layout.product_item -> bindings.ProductItemBinding.inflate(inflater, parent, attachToParent)
        R.layout.product_description -> layouts.ProductDescriptionBinding.inflate(inflater, parent, attachToParent)
        R.layout.product_details -> databinding.ProductDetailsBinding.inflate(inflater, parent, attachToParent)
        R.layout.product_options -> layouts.ProductOptionsBinding.inflate(inflater, parent, attachToParent)
        R.layout.bank_offers -> bindings.BankOffersBinding.inflate(inflater, parent, attachToParent)
        R.layout.consisted_products -> bindings.ConsistedProductsBinding.inflate(inflater, parent, attachToParent)
        R.layout.banner_section -> bindings.BannerSectionBinding.inflate(inflater, parent, attachToParent)
        R.layout.related_products -> bindings.RelatedProductsBinding.inflate(inflater, parent, attachToParent)
        R.layout.brand_section -> bindings.BrandSectionBinding.inflate(inflater, parent, attachToParent)
        R.layout.comments_section -> bindings.CommentsSectionBinding.inflate(inflater, parent, attachToParent)
        R.layout.similar_products -> bindings.SimilarProductsBinding.inflate(inflater, parent, attachToParent)
        else -> error("No binding for layout $layoutId")
    }

    /**
     * The component argument is ignored here, unlike DataBindingUtil, which hands it to the
     * binding.
     */
    fun inflateInternal(inflater: LayoutInflater, layoutId: Int, parent: ViewGroup?, attachToParent: Boolean, component: Any?) =
        inflate(parent, inflater, attachToParent, layoutId)
}
