package com.elmerio.features.menuTheme.menu

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.elmerio.models.CartModel
import com.elmerio.models.ProductDetails
import kotlinx.coroutines.flow.MutableSharedFlow

/** The menu's cart, shared by the activity's screens: its items, its updates and count, and refresh requests. */
class SharedViewModel : ViewModel() {
    val cartItems = ArrayList<ProductDetails>()
    val cartUpdates = MutableSharedFlow<CartModel>()
    val cartCount = MutableSharedFlow<Int>()
    val cartRefresh = MutableLiveData<Any>()
}
