/*
 * Binds a list of custom categories into rows whose layout follows the side-menu design: Name,
 * Image, NameImage or NameIcon decide which of the image, icon and title views show and what
 * padding the row gets. Selection drives a coloured side line, a tinted background, the title's
 * weight and colour, and the icon's background style. Colours come from the design's selected and
 * unselected values, falling back to the primary colour and gray_800. Callers fill items, set
 * design before holders are created, and set clickListener; a tap passes the bound category to
 * that listener.
 */
package app.categories

import databinding.CustomCategoryBinding
import app.di.DrawableUtils
import app.di.FontUtils
import app.di.ImageLoader
import app.di.ViewUtils
import app.di.DimensionUnit
import app.di.ColorUtils
import androidx.core.content.ContextCompat
import app.utils.loadImage
import extensions.iconOf
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.CustomCategoriesModel
import com.elmerio.models.appArchitecture.enums.FontTypeface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.lambda.CategoryClickListener
import viewholders.CustomCategoryViewHolder

class CustomCategoriesAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<CustomCategoriesModel.CustomCategory> = arrayListOf()
    var design: CustomCategoriesModel.CategoriesDesign = CustomCategoriesModel.CategoriesDesign()

    var clickListener: CategoryClickListener? = null

    override fun getItemId(position: Int): Long {
        // Uses the category's id when present, else the position: a row at position 3 with no id
        // gets 3.
        return items[position].id ?: position.toLong()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // The cast holds because onCreateViewHolder below only ever makes
        // CustomCategoryViewHolder.
        val viewHolder = (holder as CustomCategoryViewHolder)
        val category = items[position]
        // Copied onto the holder at each bind; the click handler set further down reads the
        // holder's listener at tap time, so it follows whatever the adapter held at the last bind.
        viewHolder.clickListener = clickListener

        with(viewHolder) {

            // Inside with(viewHolder), design is the holder's own, the one it got at creation, not
            // the adapter field.
            val sideMenuDesign = this.design.sideMenuDesign

            // colors
            val selectedColor =
                this.design.selectedCategoryColor?.toInt() ?: ViewUtils.primaryColor()
            // In this method, selectedColor styles the selected state and unselectedColor the
            // unselected one.
            val unselectedColor =
                this.design.unselectedCategoryColor?.toInt() ?: ContextCompat.getColor(
                    binding.root.context, R.color.gray_800
                )

            // padding
            val horizontalPadding = ViewUtils.dpToPx(12f)
            // Converted from dp to pixels; the when block below combines 10dp sides with 10dp,
            // 12dp or 20dp top and bottom.
            val horizontalPaddingMedium = ViewUtils.dpToPx(10f)
            val verticalPadding = ViewUtils.dpToPx(20f)


            // The line always takes the selected colour and is shown only for the selected row.
            binding.vPrimaryLine.setBackgroundColor(selectedColor)
            binding.vPrimaryLine.isVisible = category.isSelected
            val bgColor = if (category.isSelected) {
                // A selected row gets the selected colour lightened 0.9 toward white as its
                // background, so its title and line in that colour stay readable. Other rows get white.
                ColorUtils.lighten(0.9f, selectedColor)
            } else {
                Color.WHITE
            }
            binding.flContainer.setBackgroundColor(bgColor)

            // image
            binding.ivImage.apply {
                // Shown only when settings carries a non-empty image and the design is Image or
                // NameImage; null settings hide it.
                isVisible =
                    !category.settings?.image.isNullOrEmpty() &&
                            (sideMenuDesign == CustomCategoriesModel.SideMenuDesign.Image
                                    || sideMenuDesign == CustomCategoriesModel.SideMenuDesign.NameImage)
                // The load runs even when the view is hidden, and a null image is passed through
                // as is.
                loadImage(category.settings?.image)
            }

            // icon
            binding.siconIcon.apply {
                // Only the NameIcon design shows the icon, and only when settings carries one.
                isVisible =
                    category.settings?.icon != null && (sideMenuDesign == CustomCategoriesModel.SideMenuDesign.NameIcon)
                // The icon value is turned into an Int and then into text through iconOf; a null
                // icon clears the text.
                text = category.settings?.icon?.let { iconOf(it.toInt()) }
            }

            // title
            binding.tvTitle.apply {
                // Shown in every design that includes a name, that is all but Image, and only when
                // the title is non-empty.
                isVisible =
                    !category.settings?.title.isNullOrEmpty() &&
                            (sideMenuDesign == CustomCategoriesModel.SideMenuDesign.Name
                                    || sideMenuDesign == CustomCategoriesModel.SideMenuDesign.NameImage
                                    || sideMenuDesign == CustomCategoriesModel.SideMenuDesign.NameIcon)

                text = category.settings?.title
            }


            // Set again at each bind so the lambda captures the category now in this row, not one
            // from an earlier bind of a recycled holder.
            binding.flContainer.setOnClickListener {
                clickListener?.onCategoryClick(category)
            }


            // Each design sets its own padding and, where a title shows, its style: medium
            // typeface in the selected colour when selected, regular in the unselected colour
            // otherwise. Any other value leaves padding and styling as the layout or an earlier
            // bind set them.
            when (sideMenuDesign) {
                CustomCategoriesModel.SideMenuDesign.Name -> {
                    // Name: 10dp left and right, 12dp top and bottom, title start-aligned at 14sp.
                    binding.flContainer.setPadding(horizontalPaddingMedium, horizontalPadding, horizontalPaddingMedium, horizontalPadding)
                    binding.tvTitle.apply {
                        textAlignment = View.TEXT_ALIGNMENT_VIEW_START
                        textSize = 14f
                        FontUtils.setFontTypeface(this, if (category.isSelected) FontTypeface.MEDIUM else FontTypeface.REGULAR)
                        setTextColor(
                            if(category.isSelected) selectedColor else unselectedColor
                        )
                    }
                }

                CustomCategoriesModel.SideMenuDesign.Image -> {
                    // Image only: taller rows with 20dp above and below the picture.
                    binding.flContainer.setPadding(
                        horizontalPaddingMedium,
                        verticalPadding,
                        horizontalPaddingMedium,
                        verticalPadding
                    )
                }

                CustomCategoriesModel.SideMenuDesign.NameImage -> {
                    // Equal 10dp padding on all four sides.
                    binding.flContainer.setPadding(
                        horizontalPaddingMedium,
                        horizontalPaddingMedium,
                        horizontalPaddingMedium,
                        horizontalPaddingMedium
                    )
                    binding.tvTitle.apply {
                        FontUtils.setFontTypeface(this, if (category.isSelected) FontTypeface.MEDIUM else FontTypeface.REGULAR)
                        setTextColor(
                            if(category.isSelected) selectedColor else unselectedColor
                        )
                    }
                }

                CustomCategoriesModel.SideMenuDesign.NameIcon -> {
                    binding.flContainer.setPadding(horizontalPaddingMedium, horizontalPadding, horizontalPaddingMedium, horizontalPadding)
                    // Selected: a filled shape in the selected colour with a 100dp radius.
                    // Unselected: a white fill with a 1dp outline in app_secondary_bg at the same
                    // radius.
                    binding.siconIcon.background =
                        if (category.isSelected) {
                        DrawableUtils.createDrawable(
                            radius = ViewUtils.toPx(100f, DimensionUnit.DP),
                            color = selectedColor
                        )
                    } else {
                        val iconFillColor = ViewUtils.getColorCompat(
                            binding.siconIcon, R.color.white
                        )
                        val unselectedStrokeColor = ViewUtils.getColorCompat(
                            binding.siconIcon, R.color.app_secondary_bg
                        )
                        DrawableUtils.createDrawable(
                            ViewUtils.dpToPx(1f),
                            unselectedStrokeColor,
                            ViewUtils.toPx(100f, DimensionUnit.DP),
                            iconFillColor
                        )
                    }

                    // Icon text is white on the selected fill and the unselected colour on the
                    // white fill, so it contrasts with either background.
                    binding.siconIcon.setTextColor(
                        if (category.isSelected) ViewUtils.getColorCompat(
                            binding.siconIcon, R.color.white
                        ) else unselectedColor
                    )
                    binding.tvTitle.textSize = 14f
                    binding.tvTitle.apply {
                        FontUtils.setFontTypeface(this, if (category.isSelected) FontTypeface.MEDIUM else FontTypeface.REGULAR)
                        setTextColor(
                            if(category.isSelected) selectedColor else unselectedColor
                        )
                    }
                }

                else -> {}
            }

        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = CustomCategoryBinding.inflate(inflater, parent, false)
        // The holder takes the adapter's design as it is at this moment, so set design before the
        // list first lays out its rows.
        return CustomCategoryViewHolder(binding, design)
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
