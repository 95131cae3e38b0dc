/*
 * Routes a row click to an adapter callback. The integer type picks which concrete adapter the
 * receiver is cast to. The position, fixed when the listener is built during binding, indexes that
 * adapter's list. Each branch reads the clicked item from the adapter's public fields and passes
 * it, or one of its fields, to the adapter's nullable callback, so a null callback makes the click
 * do nothing. Any type other than 0 to 5 falls to the store-about branch.
 */
package app.order.details

import actions.ActionCallback
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.branches.BranchActionLambda
import branches.BranchAdapter
import callbacks.IntCallback
import com.elmerio.models.CustomField
import com.elmerio.models.StoreAbout
import customfields.AdapterState
import options.OptionsSheetController
import options.PickerAdapter
import options.RemovableItemsAdapter
import app.loyalty2.SelectableListAdapter
import app.loyalty.ItemSelectedCallback
import storeabout.StoreAboutAdapter
import app.di.ViewActionRunnable
import kotlin.jvm.functions.Function1

class ItemClickListener(val receiver: RecyclerView.Adapter<*>, val position: Int, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(type) {
            0 -> {
                val adapter = receiver as OrderProductsAdapter
                // A row whose product is null ignores the click; OrderProductsAdapter attaches
                // type 0 to its cells.
                adapter.orderProducts[position].product?.let {
                    adapter.onProductClicked?.invoke(it)
                }
            }

            1 -> {
                val adapter = receiver as PickerAdapter
                val oldPosition = adapter.selectedIndex
                val sheet = adapter.sheet

                // Tapping the row that is already selected skips selection, but the sheet still
                // closes below.
                if (position != oldPosition) {
                   OptionsSheetController.select(sheet, adapter.items.get(position))
                }

                sheet.settingsWindow.dismiss()
            }

            2 -> {
                val adapter = receiver as AdapterState
                val callback = adapter.onFieldClicked as Function1<Any?, Unit>?
                callback?.invoke((adapter.fields.get(position) as CustomField).id)
            }
            3 -> {
                // The removal callback runs before the item leaves the list, so it still sees the
                // old contents.
                val adapter = receiver as RemovableItemsAdapter
                (adapter.onItemRemoved as ActionCallback?)?.invoke()
                (adapter.items as ArrayList<*>).removeAt(position)
                adapter.notifyItemRangeRemoved(position, 1)
                // The rows below move up one: rebinding them renews the positions their listeners hold.
                adapter.notifyItemRangeChanged(position, adapter.items.size - position)
            }

            4-> {
                val adapter = receiver as SelectableListAdapter
                (adapter.onItemSelected as ItemSelectedCallback?)?.invoke(adapter.items.get(position))
            }

            5 -> {
                val adapter = receiver as BranchAdapter
                val values = adapter.branches
                // Example: with the branch at index 2 selected and index 4 tapped, index 2 is
                // unflagged, index 4 is flagged and its id is stored. If no branch matches the
                // stored id, only the new one is flagged.
                val selectedBranch = values.firstOrNull { it.id == adapter.selectedBranchId }
                selectedBranch?.isSelected = false
                values.get(position).isSelected = true
                adapter.selectedBranchId = values.get(position).id
                (adapter.onBranchSelected as BranchActionLambda?)?.invoke(values.get(position))
                adapter.notifyDataSetChanged()
                // v must be non-null here. postDelayed with zero delay queues the runnable on the
                // view's message queue, so it runs after this click handler returns.
                v!!.postDelayed(ViewActionRunnable(v, 0), 0)
            }

            else -> {
                val adapter = receiver as StoreAboutAdapter
                val callback = adapter.onItemClicked as IntCallback?
                callback?.invoke((adapter.items.get(position) as StoreAbout).url)
            }
        }
    }
}
