/*
 * Backs a RecyclerView whose rows all share one kind, chosen by the constructor's viewType: tags,
 * categories, brand cards, brand items, product options, product images, product brands, text
 * items or store contacts. updateData replaces the item list and redraws. getItemCount, getItemId
 * and getItemViewType then read that list and the mode. onCreateViewHolder picks a holder class
 * from the mode, and also from the item view type for options, while onBindViewHolder casts each
 * item to the model its mode expects. Clicks go through the one untyped callback field, which each
 * mode casts to its own function shape, so its arity must match the mode or the click does
 * nothing.
 */
package app.ui.adapter

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import brands.BrandCardView
import brands.BrandCardViewHolder
import brands.BrandItemView
import brands.BrandItemViewHolder
import com.elmerio.models.BlogTag
import com.elmerio.models.Brand
import com.elmerio.models.SelectedOption
import com.elmerio.models.StoreAbout
import com.elmerio.models.Tag
import app.databinding.CurrencyItemBinding
import databinding.ImageBinding
import databinding.ItemBrandBinding
import databinding.LayoutIconWithTextBinding
import databinding.LayoutTextItemBinding
import databinding.OptionColorBinding
import databinding.OptionTextBinding
import app.databinding.TagItemBinding
import images.ImageViewHolder
import kotlin.jvm.internal.Lambda
import options.OptionColorViewHolder
import options.OptionTextViewHolder
import app.loyalty2.NestedListHolder
import storeabout.ContactViewHolder
import storeabout.StoreAboutViewHolder
import app.product.TagViewHolder
import textitems.TextItemViewHolder
import app.di.DimensionUnit
import app.di.LayoutSize
import utils.dp
import utils.getColor
import utils.getScreenWidth
import utils.iconText
import utils.layoutParamsOf
import utils.load
import android.graphics.Color.parseColor
import utils.roundedBackground
import utils.setCornerRadius
import utils.setOnClick
import utils.toUnit

/**
 * viewType is fixed for the adapter's life; any value outside the listed modes falls to the
 * contact branch in both creation and binding.
 */
class MultiTypeAdapter(
   val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

   /**
    * These are adapter modes, separate from the RecyclerView item view types that getItemViewType
    * derives.
    */
   companion object {
      private const val TAGS = 0
      private const val CATEGORIES = 1
      private const val SLIDER = 2
      private const val BRANDS = 3
      private const val OPTIONS = 4
      private const val PRODUCTS_SLIDER_VIEW = 5
      private const val PRODUCT_BRAND_VIEW = 6
      private const val TEXT_ITEMS = 7
      private const val SOCIAL_MEDIA = 8
      private const val SOCIAL_MEDIA_DIALOG = 9
   }

   /**
    * Entries are untyped and cast per mode, so a list of the wrong model for the mode throws
    * ClassCastException on bind or id lookup.
    */
   val items = arrayListOf<Any?>()

   // Click callback; its parameters depend on the adapter type
   var callback: Function<*>? = null

   /**
    * Refills the same list instance, then requests a full rebind; an empty list simply yields no
    * rows.
    */
   fun updateData(newItems: List<Any?>) {
      items.clear()
      items.addAll(newItems)
      notifyDataSetChanged()
   }

   override fun getItemCount(): Int {
      when (viewType) {
         OPTIONS -> {
            // Options show at most two rows: with 5 options only positions 0 and 1 are bound,
            // though the full items.size still affects how those rows are sized and separated.
            return if (items.size <= 2) items.size else 2
         }

         // This branch and the fallback below return the same count, so every mode except options
         // shows the whole list.
         CATEGORIES, SLIDER, BRANDS, SOCIAL_MEDIA, SOCIAL_MEDIA_DIALOG, PRODUCT_BRAND_VIEW, PRODUCTS_SLIDER_VIEW, TEXT_ITEMS -> {
            return items.size
         }
      }
      return items.size
   }

   /**
    * Ids come from hashing each model's id, so items with equal ids share a row id.
    */
   override fun getItemId(position: Int): Long {
      return when (viewType) {
         BRANDS -> {
            (items[position] as Brand).id.hashCode().toLong()
         }
         SLIDER -> {
            (items[position] as Brand).id.hashCode().toLong()
         }
         TAGS -> {
            (items[position] as BlogTag).id.hashCode().toLong()
         }
         CATEGORIES -> {
            (items[position] as Tag).id.hashCode().toLong()
         }
         PRODUCTS_SLIDER_VIEW -> {
            // An Int's hashCode is its own value, so the id here is the position itself, e.g.
            // position 3 gives id 3.
            position.hashCode().toLong()
         }
         PRODUCT_BRAND_VIEW -> {
            (items[position] as Brand).id.hashCode().toLong()
         }
         else -> {
            // Options, text items and contact modes get RecyclerView's default of NO_ID.
            super.getItemId(position)
         }
      }
   }

   /**
    * The value returned here reaches onCreateViewHolder as itemType.
    */
   override fun getItemViewType(position: Int): Int {
      when (viewType) {
         OPTIONS -> {
            // Color and radio-color options become type 2 and all others type 1;
            // onCreateViewHolder tests only for 2, so type 1 means the text layout.
            return if ((items[position] as SelectedOption).isColor || (items[position] as SelectedOption).isRadioColor) 2 else 1
         }
         PRODUCTS_SLIDER_VIEW -> {
            // Using the position gives each image row its own view type, so a holder made for one
            // position is never reused at another.
            return position
         }
         SOCIAL_MEDIA_DIALOG -> {
            return position

         }
         else -> {
            // All other modes report a single type, so their holders share one pool.
            return super.getItemViewType(position)
         }
      }
   }

   /**
    * Branches on the adapter mode, and for options also on the holder's item type, then casts the
    * holder to the class its mode created.
    */
   override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      when (viewType) {
         CATEGORIES -> {
            holder as TagViewHolder
            holder.bindTag(items[position], false)
            // The row's tag is captured when the row is bound.
            holder.binding.root.setOnClick {
               (callback as? (Any?) -> Unit)?.invoke(items[position])
            }
         }

         // Same layout as categories, but bindTag gets true and the callback receives the position
         // instead of the item.
         TAGS -> {
            holder as TagViewHolder
            holder.bindTag(items[position], true)
            holder.binding.root.setOnClick {
               (callback as? (Int) -> Unit)?.invoke(position)
            }
         }

         SLIDER -> {
            holder as BrandCardViewHolder
            // The brand is read once at bind time, so a click hands over this Brand even if items
            // changes before the next rebind.
            val brand = items[position] as Brand
            holder.view.setOnClick {
               (callback as? (Brand) -> Unit)?.invoke(brand)
            }
            holder.view.setData(brand)
         }

         BRANDS -> {
            holder as BrandItemViewHolder
            val brand = items[position] as Brand
            holder.view.setOnClick {
               (callback as? (Brand) -> Unit)?.invoke(brand)
            }
            holder.view.setData(brand)
         }

         OPTIONS -> {
            val isLastItem = position == itemCount - 1
            // The separator is hidden only on the last row when there are one or two options: 2
            // options hide it on row 1, while 3 options show two rows that both keep it.
            val showSeparator = !(items.size <= 2 && isLastItem)
            when (holder.itemViewType) {
               1 -> {
                  (holder as? OptionTextViewHolder)?.binding?.apply {
                     val option = items[position] as SelectedOption

                     // Caps the value's width: one option gets screen width / 1.3 minus dp(90f),
                     // more than two get half minus dp(105f), exactly two get half minus dp(90f);
                     // a width of 1300 with one option gives 1000 minus dp(90f).
                     val screenWidth: Number = if (items.size == 1) {
                        getScreenWidth() / 1.3 - dp(90f)
                     } else if (items.size > 2) {
                        getScreenWidth() / 2 - dp(105f)
                     } else {
                        getScreenWidth() / 2 - dp(90f)
                     }
                     // Falls back to the raw value's string when there is no display name.
                     val value = option.valueName ?: option.value?.toString()
                     value.also { tvValue.text = it }
                     tvValue.setMaxWidth(screenWidth.toInt())
                     tvSeparator.visibility = if (showSeparator) View.VISIBLE else View.GONE
                     root.setOnClick {
                        (callback as? () -> Unit)?.invoke()
                     }
                  }
               }

               2 -> {
                  (holder as? OptionColorViewHolder)?.binding?.apply {
                     val option = items[position] as SelectedOption
                     // A null or empty valueName skips the styling and the separator update,
                     // leaving whatever the recycled view showed before.
                     option.valueName?.let { value ->
                        if (value.isNotEmpty()) {
                           color.background = roundedBackground(
                              backgroundColor = getColor(color, R.color.white),
                              strokeColor = getColor(color, R.color.gray_3f),
                              strokeWidth = dp(1.5f),
                              cornerRadius = 100f
                           )
                           // valueName must be a color string that parseColor accepts, or this
                           // throws IllegalArgumentException.
                           swatch.setBackgroundColor(parseColor(value))
                           tvSeparator.visibility = if (showSeparator) View.VISIBLE else View.GONE
                        }
                     }
                     root.setOnClick {
                        (callback as? () -> Unit)?.invoke()
                     }
                  }
               }
            }
         }

         PRODUCTS_SLIDER_VIEW -> {
            (holder as ImageViewHolder).binding.apply {
               // Double-quote characters are trimmed from both ends of the URL before loading, and
               // a null entry is passed to load as null.
               val image = items[position] as String?
               image.let {
                  val radius =
                     8f.toUnit(DimensionUnit.DP)
                  sivImage.setCornerRadius(
                     topStart = radius,
                     topEnd = radius,
                     bottomStart = radius,
                     bottomEnd = radius
                  )
                  sivImage.load(
                     it?.trim('\"')
                  )
               }
               // The callback takes no arguments, so the caller is not told which image was
               // tapped.
               holder.itemView.setOnClickListener {
                  (callback as? () -> Unit)?.invoke()
               }

            }
         }

         // The callback is read through the adapter given to the holder at creation, which
         // onCreateViewHolder sets to this adapter.
         PRODUCT_BRAND_VIEW -> {
            (holder as NestedListHolder).apply {
               val brand = items[position] as Brand
               val binding = holder.binding
               brand.apply {
                  binding.logo.load(
                     logo
                  )
                  // The logo gets a fixed stroke color and a width of 1 dp converted by toUnit.
                  binding.logo.strokeColor =
                     ColorStateList.valueOf(parseColor("#E6E6E9"))
                  binding.logo.strokeWidth = 1f.toUnit(DimensionUnit.DP)
                  binding.name.text = name
               }
               binding.root.setOnClickListener {
                  (holder.adapter.callback as? (Brand) -> Unit)?.invoke(brand)
               }
            }
         }

         TEXT_ITEMS -> {
            // A missing or null entry returns without binding, so a recycled row keeps its
            // previous text and click handler.
            val item = items.getOrNull(position) as String? ?: return
            (holder as? TextItemViewHolder)?.binding?.apply {
               text.text = item
               root.setOnClick { (callback as? (String) -> Unit)?.invoke(item) }
            }
         }
         SOCIAL_MEDIA -> {
            (holder as StoreAboutViewHolder).adapter.let {
               val storeAbout = items[position] as StoreAbout
               // name goes through toString, so a null name would appear as the word null.
               holder.binding.tvOptionName.text = storeAbout.name.toString()
               // The icon shows only when one is set; otherwise it is hidden so a recycled row
               // drops an old icon.
               storeAbout.icon?.apply {
                  holder.binding.icon.text = iconText()
                  holder.binding.icon.visibility = View.VISIBLE
               } ?: run {
                  holder.binding.icon.visibility = View.GONE
               }
               holder.itemView.setOnClickListener {
                  (holder.adapter.callback as? (StoreAbout) -> Unit)?.invoke(storeAbout)
               }
            }

         }
         else -> {
            (holder as ContactViewHolder).adapter.let {
               // This fallback serves SOCIAL_MEDIA_DIALOG and any unknown mode; one contact type
               // gets one font asset and all others a different one, and the typeface is loaded
               // from assets on every bind.
               val storeAbout = items[position] as StoreAbout
               if (storeAbout.type == StoreAbout.ContactType.Tiktok) {
                  holder.binding.icon.typeface =
                     Typeface.create(
                        Typeface.createFromAsset(
                           holder.binding.root.context.assets,
                           "fonts/awesome.ttf"
                        ), Typeface.NORMAL
                     )
               } else {
                  holder.binding.icon.typeface =
                     Typeface.create(
                        Typeface.createFromAsset(
                           holder.binding.root.context.assets,
                           "fonts/sallaicons.ttf"
                        ), Typeface.NORMAL
                     )
               }
               holder.binding.icon.text = storeAbout.icon?.iconText()
               // Only the icon view is clickable here, not the whole row as in SOCIAL_MEDIA.
               holder.binding.icon.setOnClickListener {
                  (holder.adapter.callback as? (StoreAbout) -> Unit)?.invoke(storeAbout)
               }
            }
         }
      }
   }


   /**
    * Only options use itemType; every other mode picks its holder from viewType alone.
    */
   override fun onCreateViewHolder(parent: ViewGroup, itemType: Int): RecyclerView.ViewHolder {
      return when (viewType) {
         TAGS -> {
            // Inflated without a parent, so the root's layout_ attributes are dropped and the
            // layout manager's defaults apply.
            val binding = TagItemBinding.inflate(
               LayoutInflater.from(
                  parent.context
               )
            )
            TagViewHolder(binding)
         }

         CATEGORIES -> {
            val binding = TagItemBinding.inflate(
               LayoutInflater.from(
                  parent.context
               )
            )
            TagViewHolder(binding)
         }

         SLIDER -> {
            val view = BrandCardView(parent.context)
            BrandCardViewHolder(view)
         }

         BRANDS -> {
            val brandItemView = BrandItemView(parent.context)
            // The layout is inflated into the custom view as its root; the view then gets full
            // width and wrapped height, since it was created without parent params.
            View.inflate(parent.context, R.layout.view_brand_item, brandItemView)
            brandItemView.apply {
               layoutParams =
                  layoutParamsOf(
                     LayoutSize.FILL,
                     LayoutSize.WRAP
                  )
            }
            BrandItemViewHolder(brandItemView)
         }
         OPTIONS -> {
            if (itemType == 2)
               OptionColorViewHolder(
                  OptionColorBinding.inflate(
                     LayoutInflater.from(
                        parent.context
                     )
                  )
               )
            else
               OptionTextViewHolder(
                  OptionTextBinding.inflate(
                     LayoutInflater.from(
                        parent.context
                     )
                  )
               )
         }

         PRODUCTS_SLIDER_VIEW -> {
            // Inflated against parent without attaching, so the file's layout params apply and
            // RecyclerView attaches the view itself.
            val binding = DataBindingUtil.inflate<ImageBinding>(
               LayoutInflater.from(parent.context), R.layout.image, parent, false
            )
            ImageViewHolder(binding)
         }

         PRODUCT_BRAND_VIEW -> {
            val binding = DataBindingUtil.inflate<ItemBrandBinding>(
               LayoutInflater.from(parent.context), R.layout.item_brand, parent, false
            )
            NestedListHolder(this, binding)
         }

         TEXT_ITEMS -> {
            // Unlike its neighbours, this one passes null as the parent.
            val binding = DataBindingUtil.inflate<LayoutTextItemBinding>(
               LayoutInflater.from(parent.context), R.layout.layout_text_item, null, false
            )
            TextItemViewHolder(binding)
         }
         SOCIAL_MEDIA -> {
            // Store contact rows reuse the currency item layout.
            val binding = DataBindingUtil.inflate<CurrencyItemBinding>(
               LayoutInflater.from(parent.context), R.layout.currency_item, parent, false
            )
            StoreAboutViewHolder(this, binding)
         }
         else -> {
            // Any mode not matched above, including SOCIAL_MEDIA_DIALOG, gets the icon-with-text
            // layout.
            val binding = DataBindingUtil.inflate<LayoutIconWithTextBinding>(
               LayoutInflater.from(parent.context), R.layout.layout_icon_with_text, parent, false
            )
            ContactViewHolder(this, binding)
         }
      }
   }
}
