/*
 * Carries an AuthModel as a parcelable state, which the shared creator reads back under kind 22.
 */
package auth

import android.os.Parcel
import android.os.Parcelable
import app.lorraVik.TypedParcelCreator
import com.elmerio.models.AuthModel
import app.menutheme.search.CartState

/** Hands the auth screens a customer's sign-in details. */
data class SetAuthAction(val authModel: AuthModel) : CartState(), Parcelable {
    override fun describeContents() = 0
    /**
     * Writes only the AuthModel's own fields, with no marker before them.
     */
    override fun writeToParcel(out: Parcel, flags: Int) { authModel.writeToParcel(out, flags) }
    companion object { @Suppress("UNCHECKED_CAST") @JvmField val CREATOR = TypedParcelCreator(22) as Parcelable.Creator<SetAuthAction> }
}
