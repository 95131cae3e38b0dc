/*
 * A cart state that carries a user and can be written to a parcel.
 */
package id

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.TypedParcelCreator
import com.elmerio.models.User
import app.menutheme.search.CartState

/** Hands the screen the customer. */
data class UserAction(val user: User) : CartState(), Parcelable {
    override fun describeContents() = 0
    /**
     * Only the user's own fields are written; reading them back is left to the creator below.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { user.writeToParcel(out, flags) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(29) as Parcelable.Creator<UserAction> }
}
