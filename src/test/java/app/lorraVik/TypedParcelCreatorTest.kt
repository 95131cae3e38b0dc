/*
 * Round-trips every listed action through an Android Parcel. Each action is written and then read
 * back with the CREATOR field of its own class. The copy must have the same class, must consume
 * every byte written and must write identical bytes again. The list covers objects with no fields,
 * single flags, ids, nullable text and nested models, so any writer and reader that disagree on
 * field order or count fail here.
 */
package app.lorraVik

import android.os.Parcel
import android.os.Parcelable
import auth.ClearAuthAction
import auth.SetAuthAction
import category.ProductsCategoryAction
import category.StoreCategoryAction
import com.elmerio.models.AdModel
import com.elmerio.models.AuthModel
import com.elmerio.models.DeepLinking
import com.elmerio.models.ProductsCategory
import com.elmerio.models.StoreCategory
import com.elmerio.models.User
import db.FlagState
import id.UserAction
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TypedParcelCreatorTest {
    /**
     * Marshals what an action writes into a fresh parcel and recycles that parcel, so two objects
     * can be compared byte for byte.
     */
    private fun bytes(action: Parcelable): ByteArray = Parcel.obtain().run { action.writeToParcel(this, 0); marshall().also { recycle() } }

    @Test
    fun everyAppActionSurvivesAParcelRoundTrip() {
        val actions = listOf(
            OpenAction, CloseAction, HideAction, ClearAuthAction,
            BackAction, ResetAction, ClearAction, RefreshAction, DismissAction,
            ToggleAction(true), LoadingAction(false), VisibilityAction(true), FlagState(true), GetLatestCartId(true),
            ProductAction(12, true), ItemAction(7, false), AddBookingProductToCart(5),
            MessageAction("Saved", true), MessageAction(null, false),
            AdAction(AdModel(3, listOf("home"), "home", mutableListOf("cart"))),
            SetAuthAction(AuthModel()), ProductsCategoryAction(ProductsCategory()),
            StoreCategoryAction(StoreCategory("1", "Coffee", arrayListOf(StoreCategory("11", "Beans")), true)),
            UserAction(User(7, "Mona", "mona@example.com", User.Phone("+20", "100"))), UserAction(User(8)),
            NavigateFromDeepLinking(DeepLinking("product", 4, "mug")),
        )
        for (action in actions) {
            val parcel = Parcel.obtain()
            action.writeToParcel(parcel, 0)
            // Rewinds to the start; otherwise reading would begin past the written data.
            parcel.setDataPosition(0)
            // CREATOR is read by reflection as a public static field, so every action class must
            // expose one under that name.
            val creator = action.javaClass.getField("CREATOR").get(null) as Parcelable.Creator<*>
            val read = creator.createFromParcel(parcel) as Parcelable
            assertEquals(action.javaClass, read.javaClass)
            // A position equal to the data size means the creator read exactly as much as
            // writeToParcel wrote.
            assertEquals("$action reads all it wrote", parcel.dataSize(), parcel.dataPosition())
            assertArrayEquals("$action", bytes(action), bytes(read))
            parcel.recycle()
        }
    }
}
