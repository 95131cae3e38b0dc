/*
 * Binds store categories into expandable rows: each row shows a name, an arrow and, when the group
 * is open, a nested list of its children rendered by a new StoreCategoriesAdapter in nested mode.
 * Before the children are shown, a display-all entry built from the parent's id and numId is put
 * at their head, labelled from languageWords. The listener and language words pass from each
 * adapter to the child adapters it creates, and taps route to openOffers, openCategoryDetails or
 * openNestedCategory by id and by whether the row has children. The nested flag only changes text
 * size and padding.
 */
package app.categories

import databinding.StoreCategoryBinding
import app.di.ColorUtils
import app.di.ViewUtils
import androidx.core.content.ContextCompat
import decoration.DividerDecoration
import callbacks.CategoryListener
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.models.StoreCategory
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import viewholders.StoreCategoryViewHolder

class StoreCategoriesAdapter(val nested: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val items: ArrayList<StoreCategory> = arrayListOf()
    var listener: CategoryListener? = null
    var languageWords = LanguageWords()

    override fun getItemId(position: Int): Long {
        // Hashes the id into a Long, and a null id gives 0; child adapters turn stable ids on, so
        // they use this value.
        return items[position].id?.hashCode()?.toLong() ?: 0
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StoreCategoryBinding.inflate(inflater)
        return StoreCategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val group = items[position]
        (holder as StoreCategoryViewHolder).listener = listener
        // Read once so the same words reach the child adapter built below.
        val languageWords = this.languageWords

        with(holder) {
            with(binding) {

                // set arrow
                ivArrow.text = if (group.isOpen) "\uEA78" else "\uEA4E"

                // set subCategory state
                val isOpen = group.isOpen
                // A closed group's child list is collapsed with zero height and GONE, and its
                // divider too; open restores wrap-content. Both branches set all three, so a
                // recycled holder doesn't keep the previous row's state.
                rvSubCategory.apply {
                    if (isOpen) {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        visibility = View.VISIBLE
                        divider.visibility = View.VISIBLE
                    } else {
                        layoutParams.height = 0
                        visibility = View.GONE
                        divider.visibility = View.GONE
                    }

                }

                // padding
                val paddingSmall = ViewUtils.dpToPx(12f)
                val paddingMedium = ViewUtils.dpToPx(16f)
                val paddingLarge = ViewUtils.dpToPx(24f)


                // Nested rows are smaller and indented: 14sp with 24dp sides, 16dp top and 12dp
                // bottom. Top-level rows use 16sp and 12dp on every side.
                if (nested) {
                    tvName.apply {
                        textSize = 14F
                        updatePadding(
                             paddingLarge, paddingMedium, paddingLarge,
                            paddingSmall
                        )
                    }
                } else {
                    tvName.apply {
                        textSize = 16F
                        updatePadding(
                            paddingSmall, paddingSmall,
                            paddingSmall, paddingSmall
                        )
                    }
                }

                tvName.text = group.name
                // The offers row turns red; every other row is set back to gray_800, since holders
                // are reused.
                if (group.id == "offers") {
                    tvName.setTextColor(ViewUtils.getColorCompat(tvName, R.color.red_500))
                } else {
                    tvName.setTextColor(ViewUtils.getColorCompat(tvName, R.color.gray_800))
                }

                // A group with children gets the arrow and a child list; one whose list is null or
                // empty hides the arrow.
                if (!group.items.isNullOrEmpty()) {
                    ivArrow.isVisible = true
                    // Shares the parent's id and numId, so in the child list it stands for the
                    // parent; if its items stay null or empty, tapping it calls
                    // openCategoryDetails with the parent's id.
                    val displayAllEntry = StoreCategory(
                        id = group.id,
                        numId = group.numId,
                        name = languageWords.blocks.home["display_all"] as String?
                    )
                    //  check if group contained in list
                    if (group.items?.contains(displayAllEntry) != true)
                        // Inserted into the model's own list, so it stays between binds; the
                        // contains check, which rests on StoreCategory equality, stops a second
                        // insertion when the row binds again.
                        group.items?.add(0, displayAllEntry)

                    // A new child adapter is made on every bind and replaces the one the holder's
                    // list had before.
                    val adapter = StoreCategoriesAdapter(true)
                    adapter.setHasStableIds(true)
                    group.items?.let {
                        adapter.items.clear()
                        adapter.items.addAll(it)
                        adapter.notifyDataSetChanged()
                    }
                    adapter.languageWords = languageWords
                    adapter.listener = holder.listener
                    rvSubCategory.setItemViewCacheSize(30)
                    rvSubCategory.adapter = adapter

                    // Throws if the divider drawable cannot be loaded. A recycled holder keeps the
                    // divider it got at its first bind.
                    val dividerDecoration = DividerDecoration(
                        ContextCompat.getDrawable(
                            rvSubCategory.context, R.drawable.divider_height1
                        )!!
                    )
                    if (rvSubCategory.itemDecorationCount == 0) rvSubCategory.addItemDecoration(dividerDecoration)

                } else {
                    ivArrow.isVisible = false
                }


                ColorUtils.debouncedSafeClick(root) {
                    // Registered again on each bind so it sees the group now bound. Offers always
                    // opens the offers screen, even with children; otherwise a childless group
                    // opens its details by id and a group with children is passed whole to
                    // openNestedCategory.
                    when (group.id) {
                        "offers" -> {
                            listener?.openOffers()
                        }

                        else -> {
                            when {
                                group.items.isNullOrEmpty() -> {
                                    listener?.openCategoryDetails(
                                        group.id
                                    )
                                }

                                else -> {
                                    listener?.openNestedCategory(group)
                                }
                            }

                        }

                    }
                }

            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }


}
