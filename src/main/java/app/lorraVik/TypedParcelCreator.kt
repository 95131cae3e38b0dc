/*
 * Acts as one Parcelable.Creator shared by many types. Each type's CREATOR field builds an
 * instance with its own integer index, and both methods switch on that index to choose what to
 * rebuild. A Parcel carries no field names, so every branch must read values in the order and
 * types its writeToParcel used. Stateless objects write a placeholder int that their branch reads
 * and discards. Any index without a branch yields UserAction.
 */
package app.lorraVik

import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.versionedparcelable.ParcelImpl
import auth.ClearAuthAction
import auth.SetAuthAction
import category.ProductsCategoryAction
import category.StoreCategoryAction
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.material.datepicker.SingleDateSelector
import com.google.firebase.messaging.RemoteMessage
import com.elmerio.models.AdModel
import com.elmerio.models.AuthModel
import com.elmerio.models.DeepLinking
import com.elmerio.models.ProductsCategory
import com.elmerio.models.StoreCategory
import com.elmerio.models.User
import db.FlagState
import id.UserAction

// Each instance builds the type selected by its index
class TypedParcelCreator(val type: Int) : Parcelable.Creator<Any> {
    /**
     * Returns Any, and each CREATOR field casts this creator unchecked. The index given there must
     * therefore name the branch that builds that field's type.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                parcel.readInt()
                OpenAction
            }
            1 -> {
                // The flag int comes first in the parcel and the string second, even though
                // MessageAction takes the message first.
                val flag = parcel.readInt() != 0
                val message = parcel.readString()
                MessageAction(message, flag)
            }
            2 -> {
                val flag = parcel.readInt() != 0
                ToggleAction(flag)
            }
            3 -> {
                // A long id precedes the flag int, and index 5 uses the same layout.
                val id = parcel.readLong()
                val flag = parcel.readInt() != 0
                ProductAction(id, flag)
            }
            4 -> {
                val flag = parcel.readInt() != 0
                LoadingAction(flag)
            }
            5 -> {
                val id = parcel.readLong()
                val flag = parcel.readInt() != 0
                ItemAction(id, flag)
            }
            6 -> {
                // AdModel's own CREATOR reads its fields straight from the current position, with
                // no length or type prefix before them.
                val model = AdModel.CREATOR.createFromParcel(parcel)
                AdAction(model)
            }
            7 -> {
                val flag = parcel.readInt() != 0
                VisibilityAction(flag)
            }
            8 -> {
                parcel.readInt()
                CloseAction
            }
            9 -> {
                parcel.readInt()
                HideAction
            }
            // Indices 10, 12 and 14 have no branch and fall to the final else.
            11 -> {
                val point = parcel.readLong()
                com.google.android.material.datepicker.DateValidatorPointForward.from(point)
            }
            13 -> {
                val selector = SingleDateSelector()
                // readValue gives null when a null was written, which leaves the selector with no
                // selection.
                selector.setSelection(parcel.readValue(Long::class.java.classLoader) as Long?)
                selector
            }
            15 -> {
                // validateObjectHeader returns the position where the object's data ends, and the
                // loop walks field headers until it reaches that position.
                val headerEnd = SafeParcelReader.validateObjectHeader(parcel)
                var bundle: Bundle? = null
                while (parcel.dataPosition() < headerEnd) {
                    val header = parcel.readInt()
                    // Only field id 2, taken from the header's low 16 bits by toChar, becomes the
                    // bundle. Other fields are skipped by their encoded size. If id 2 appears
                    // twice, the last one wins, and if it never appears the bundle stays null.
                    if (header.toChar() != '\u0002') {
                        SafeParcelReader.skipUnknownField(parcel, header)
                        continue
                    }
                    bundle = SafeParcelReader.createBundle(parcel, header)
                }
                // Throws unless reading stopped exactly at the end position.
                SafeParcelReader.ensureAtEnd(parcel, headerEnd)
                RemoteMessage(bundle)
            }
            16 -> {
                val flag = parcel.readInt() != 0
                FlagState(flag)
            }
            17 -> {
                ActivityResult.CREATOR.createFromParcel(parcel)
            }
            18 -> {
                // The not-null assertion throws when no sender was written, while the fill-in
                // intent may be null.
                val sender = parcel.readParcelable<IntentSender>(IntentSender::class.java.classLoader)!!
                val intent = parcel.readParcelable<Intent>(Intent::class.java.classLoader)
                // The mask is read before the values, but setFlags takes the values first, so the
                // order swaps here.
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                IntentSenderRequest.Builder(sender).setFillInIntent(intent).setFlags(flagsValues, flagsMask).build()
            }
            19 -> {
                fg.e_2(parcel)
            }
            20 -> {
                fg.D_2(parcel)
            }
            21 -> {
                fg.E_2(parcel)
            }
            22 -> {
                val model = AuthModel.CREATOR.createFromParcel(parcel)
                SetAuthAction(model)
            }
            23 -> {
                parcel.readInt()
                ClearAuthAction
            }
            24 -> {
                // A null string throws at the assertion. The string is read before the int,
                // although a_2 receives the int first.
                val s = parcel.readString()!!
                val readInt = parcel.readInt()
                h3.a_2(readInt, s)
            }
            25 -> {
                ParcelImpl.CREATOR.createFromParcel(parcel)
            }
            26 -> {
                val category = ProductsCategory.CREATOR.createFromParcel(parcel)
                ProductsCategoryAction(category)
            }
            27 -> {
                val category = StoreCategory.CREATOR.createFromParcel(parcel)
                StoreCategoryAction(category)
            }
            28 -> {
                i3.a_2(parcel)
            }
            // Each of these reads the single field its class writes: a long, a boolean stored as
            // an int, or a DeepLinking.
            30 -> AddBookingProductToCart(parcel.readLong())
            34 -> GetLatestCartId(parcel.readInt() != 0)
            37 -> NavigateFromDeepLinking(DeepLinking.readFromParcel(parcel))
            // Five singletons share one read of the placeholder int before the inner when picks
            // the object. Only 36 can reach its else.
            31, 32, 33, 35, 36 -> {
                parcel.readInt()
                when (type) {
                    31 -> ResetAction
                    32 -> ClearAction
                    33 -> RefreshAction
                    35 -> DismissAction
                    else -> BackAction
                }
            }
            else -> {
                // Reached for indices 10, 12, 14, 29, 38 and above, and negatives, and reads the
                // parcel as a User.
                val user = User.CREATOR.createFromParcel(parcel)
                UserAction(user)
            }
        }
    }

    /**
     * Each index here must name the same type as its createFromParcel branch, and any unlisted
     * index again gives a UserAction array.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<OpenAction>(size)
            1 -> arrayOfNulls<MessageAction>(size)
            2 -> arrayOfNulls<ToggleAction>(size)
            3 -> arrayOfNulls<ProductAction>(size)
            4 -> arrayOfNulls<LoadingAction>(size)
            5 -> arrayOfNulls<ItemAction>(size)
            6 -> arrayOfNulls<AdAction>(size)
            7 -> arrayOfNulls<VisibilityAction>(size)
            8 -> arrayOfNulls<CloseAction>(size)
            9 -> arrayOfNulls<HideAction>(size)
            11 -> arrayOfNulls<com.google.android.material.datepicker.DateValidatorPointForward>(size)
            13 -> arrayOfNulls<SingleDateSelector>(size)
            15 -> arrayOfNulls<RemoteMessage>(size)
            16 -> arrayOfNulls<FlagState>(size)
            17 -> arrayOfNulls<ActivityResult>(size)
            18 -> arrayOfNulls<IntentSenderRequest>(size)
            19 -> arrayOfNulls<fg.e_2>(size)
            20 -> arrayOfNulls<fg.D_2>(size)
            21 -> arrayOfNulls<fg.E_2>(size)
            22 -> arrayOfNulls<SetAuthAction>(size)
            23 -> arrayOfNulls<ClearAuthAction>(size)
            24 -> arrayOfNulls<h3.a_2>(size)
            25 -> arrayOfNulls<ParcelImpl>(size)
            26 -> arrayOfNulls<ProductsCategoryAction>(size)
            27 -> arrayOfNulls<StoreCategoryAction>(size)
            28 -> arrayOfNulls<i3.a_2>(size)
            30 -> arrayOfNulls<AddBookingProductToCart>(size)
            31 -> arrayOfNulls<ResetAction>(size)
            32 -> arrayOfNulls<ClearAction>(size)
            33 -> arrayOfNulls<RefreshAction>(size)
            34 -> arrayOfNulls<GetLatestCartId>(size)
            35 -> arrayOfNulls<DismissAction>(size)
            36 -> arrayOfNulls<BackAction>(size)
            37 -> arrayOfNulls<NavigateFromDeepLinking>(size)
            else -> arrayOfNulls<UserAction>(size)
        }
    }
}
