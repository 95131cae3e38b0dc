/*
 * Displays one kind of row per adapter instance. The viewType given to the constructor, not
 * RecyclerView's per-row type, selects both the view holder created and how each untyped item is
 * cast at bind. Callers fill the adapter through setItems, which replaces the whole list and
 * redraws every row. Each kind expects a specific item class: OrderActionItem for 0, strings for
 * 1, 2, 4 and 5, OfferModel for 3, and ArrayList for any other value. A mismatch throws a
 * ClassCastException when the row is bound.
 */
package app.order.details

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ClickDispatcher
import app.viewmodel.factories.OrderActionItem
import app.databinding.BankOfferCellBinding
import binding.ItemBinding3
import binding.ProductImageCellBinding
import com.elmerio.R
import com.elmerio.models.OfferModel
import com.elmerio.views.widgets.ElmerioTextView
import images.ProductImageViewHolder
import app.databinding.ChipItemBinding
import databinding.ImageBinding
import app.binding.ConstraintItemBinding
import nestedlist.NestedListView
import app.product.ConstraintViewHolder
import app.product.DiscountViewHolder
import app.product.LinearViewHolder
import images.ImageViewHolder
import sections.SectionViewHolder
import app.di.LayoutSize
import app.di.ViewUtils
import androidx.viewbinding.ViewBindings

class MixedItemsAdapter(val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds items of mixed class because the expected class depends on viewType; the list is
     * refilled in place rather than swapped.
     */
    val items: ArrayList<Any> = arrayListOf()
    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list are
     * not seen; notifyDataSetChanged then rebinds all rows.
     */
    fun setItems(bankOffers: ArrayList<Any>) {
        items.clear()
        items.addAll(bankOffers)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * These ids matter only when stable ids are enabled. Kinds 0 and 4 both yield the position,
     * because an Int's hash is its value, so position 7 gives 7. Kind 3 hashes the offer id and
     * falls back to the position when the id is null. Other kinds return RecyclerView's default.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            0 -> {
                position.toLong()
            }

            3 -> {
                val data = items[position]
                (data as OfferModel).id?.hashCode()?.toLong() ?: position.toLong()
            }

            4 -> {
                position.hashCode().toLong()
            }

            else -> {
                super.getItemId(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                holder as OrderActionViewHolder
                holder.binding.container.setOnClickListener(
                    ClickDispatcher(
                        this,
                        position
                    )
                )
                val item = (items[position] as OrderActionItem)
                // The title and the icon share one foreground color, resolved from the action
                // view's context.
                val foreGroundColor = ViewUtils.getColor(holder.binding.actionView, R.color.sidemenu_bg)
                holder.binding.actionView.setTitle(item.title)
                holder.binding.actionView.setIcon(item.icon)
                holder.binding.actionView.setTitleColor(foreGroundColor)
                holder.binding.actionView.setIconColor(foreGroundColor)
            }

            1 -> {
                holder as ProductImageViewHolder
                // Only this kind casts to a nullable String, so null entries reach the holder; the
                // other string kinds throw on null.
                val data = items[position] as String?
                holder.bind(data)
            }

            2 -> {
                holder as ConstraintViewHolder
                val data = items[position]
                holder.bind((data as String))
            }

            3 -> {
                holder as DiscountViewHolder
                val data = items[position] as OfferModel
                holder.bind(data)
            }

            4 -> {
                holder as LinearViewHolder
                val data = items[position] as String
                holder.bind(data)
            }

            5 -> {
                holder as ImageViewHolder
                val data = items[position]
                holder.bind(data as String)
            }

            else -> {
                holder as SectionViewHolder
                holder.bind(items[position] as ArrayList<*>)
            }
        }

    }

    /**
     * getItemViewType is not overridden, so the viewType parameter is always 0 and the
     * constructor's kind decides the holder.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when (this.viewType) {
            0 -> {
                // Inflating against parent without attaching keeps the root's layout params from
                // the XML. Kinds 1 to 5 inflate with no parent, so their roots get the default
                // params of the RecyclerView's layout manager.
                OrderActionViewHolder(
                    ItemBinding3.inflate(LayoutInflater.from(parent.context), parent, false)
                )
            }

            1 -> {
                ProductImageViewHolder(
                    ProductImageCellBinding.inflate(LayoutInflater.from(parent.context))
                )
            }

            2 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.constraint_item, null, false)
                // Throws with the resource name if the inflated layout lacks this child, before
                // the binding is built; kinds 4 and 5 repeat this check.
                val imageView = ViewBindings.findChildViewById(view, R.id.siv_image) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.siv_image)
                    )
                ConstraintViewHolder(
                    ConstraintItemBinding.bind(view)
                )
            }

            3 -> {
                DiscountViewHolder(
                    BankOfferCellBinding.inflate(LayoutInflater.from(parent.context))
                )
            }

            4 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.chip_item, null, false)
                val textView = ViewBindings.findChildViewById(view, R.id.chip_text) as ElmerioTextView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.chip_text)
                    )
                LinearViewHolder(
                    ChipItemBinding.bind(view)
                )
            }

            5 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.image, null, false)
                val imageView = ViewBindings.findChildViewById(view, R.id.siv_image) as AppCompatImageView?
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.siv_image)
                    )
                ImageViewHolder(
                    ImageBinding.bind(view)
                )
            }

            else -> {
                // This holder's view is built in code rather than inflated. It fills the parent in
                // both directions and scales its content with FIT_XY.
                SectionViewHolder(
                    NestedListView(parent.context).apply {
                        scaleType = ImageView.ScaleType.FIT_XY
                        layoutParams = ViewUtils.createLayoutParams(
                            width = LayoutSize.FILL,
                            height = LayoutSize.FILL,
                        )
                    }
                )
            }
        }
    }
}
