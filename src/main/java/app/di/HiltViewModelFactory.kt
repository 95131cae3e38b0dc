/*
 * Builds the view models that screens request, over the app's component. It looks up the requested
 * class in a fixed table of numbers and passes the number to ViewModelFactory, together with a new
 * ViewModelComponent for that one creation. A class missing from the table is built through its
 * no-argument constructor. ViewModelProvider calls create only when its store holds no instance
 * for the key, so each screen reuses the view model it was first given.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressViewModel
import com.elmerio.features.store.allComments.AllCommentsViewModel
import com.elmerio.features.appPreviewQrCode.AppPreviewQrCodeViewModel
import com.elmerio.features.store.blogArticle.BlogArticleViewModel
import com.elmerio.features.store.blogsByTag.BlogsByTagViewModel
import com.elmerio.features.store.blogs.BlogsViewModel
import com.elmerio.features.hostStoreFragment.branches.BranchesViewModel
import com.elmerio.features.store.brandDetails.BrandDetailsViewModel
import com.elmerio.features.store.brands.BrandsViewModel
import com.elmerio.features.store.cart.CartViewModel
import com.elmerio.features.store.categories.CategoriesViewModel
import com.elmerio.features.menuTheme.contactRestaurantSheet.ContactUsRestaurantViewModel
import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberViewModel
import com.elmerio.features.store.productDetails.subControllers.giftingSystem.GiftingSystemViewModel
import com.elmerio.features.store.homePage.HomePageViewModel
import com.elmerio.features.menuTheme.hostMenu.HostMenuViewModel
import com.elmerio.features.hostStoreFragment.HostStoreViewModel
import com.elmerio.features.authentication.login.LoginViewModel
import com.elmerio.features.store.loyaltyProgram.LoyaltyProgramViewModel
import com.elmerio.features.hostRestaurantFragment.MainRestaurantViewModel
import com.elmerio.features.mainActivity.MainViewModel
import com.elmerio.features.menuTheme.search.MenuSearchViewModel
import com.elmerio.features.menuTheme.menu.MenuViewModel
import com.elmerio.features.store.notifications.NotificationsViewModel
import com.elmerio.features.store.notifyMe.NotifyMeSheetViewModel
import com.elmerio.features.store.orderDetails.OrderDetailsViewModel
import com.elmerio.features.store.orders.OrdersViewModel
import com.elmerio.features.store.pageInfo.PageViewViewModel
import com.elmerio.features.store.productDetails.ProductDetailsViewModel
import com.elmerio.features.store.productOptions.ProductOptionsViewModel
import com.elmerio.features.store.productsCategory.ProductsCategoryViewModel
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantViewModel
import com.elmerio.features.store.profile.ProfileViewModel
import com.elmerio.features.store.qrCode.QrCodeViewModel
import com.elmerio.features.store.ratingDetails.RatingDetailsViewModel
import com.elmerio.features.store.rating.RatingViewModel
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserViewModel
import com.elmerio.features.store.search.SearchViewModel
import com.elmerio.features.store.selectLanguage.SelectLanguageViewModel
import com.elmerio.features.store.settings.SettingsViewModel
import com.elmerio.features.splash.SplashViewModel
import com.elmerio.features.authentication.verification.VerificationViewModel
import com.elmerio.features.store.wallet.WalletViewModel
import com.elmerio.features.store.wishList.WishListViewModel

/**
 * Gives each screen its view model: the ViewModelFactory id of each view model class, as Hilt's
 * view-model map would, over the app's component; a view model without dependencies is built directly.
 */
class HiltViewModelFactory(private val component: AppComponent) : ViewModelProvider.Factory {
    /**
     * The lookup matches the exact class object, so a subclass of a listed view model falls
     * through to reflection. The cast to T is unchecked. If the number built the wrong class, the
     * error shows up as a ClassCastException where the caller uses the result, not here. The
     * reflection path throws if the class has no no-argument constructor, or if that constructor
     * is not accessible.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        IDS[modelClass]?.let { ViewModelFactory(component, ViewModelComponent(component), it).get() as T }
            ?: modelClass.getDeclaredConstructor().newInstance()

    /**
     * Private, so only create reads the table.
     */
    private companion object {
        // There are 45 entries, numbered 0 to 44 in alphabetical order of simple class name. The
        // two BranchesViewModel classes from different packages stay distinct because the keys are
        // classes, not names. The number is all that ViewModelFactory receives. Renumbering an
        // entry therefore changes which view model is built for that class, unless
        // ViewModelFactory's numbering changes with it.
        val IDS: Map<Class<*>, Int> = mapOf(
        AddNewAddressViewModel::class.java to 0,
        AllCommentsViewModel::class.java to 1,
        AppPreviewQrCodeViewModel::class.java to 2,
        BlogArticleViewModel::class.java to 3,
        BlogsByTagViewModel::class.java to 4,
        BlogsViewModel::class.java to 5,
        BranchesViewModel::class.java to 6,
        com.elmerio.features.menuTheme.branches.BranchesViewModel::class.java to 7,
        BrandDetailsViewModel::class.java to 8,
        BrandsViewModel::class.java to 9,
        CartViewModel::class.java to 10,
        CategoriesViewModel::class.java to 11,
        ContactUsRestaurantViewModel::class.java to 12,
        ForceUpdateMobileNumberViewModel::class.java to 13,
        GiftingSystemViewModel::class.java to 14,
        HomePageViewModel::class.java to 15,
        HostMenuViewModel::class.java to 16,
        HostStoreViewModel::class.java to 17,
        LoginViewModel::class.java to 18,
        LoyaltyProgramViewModel::class.java to 19,
        MainRestaurantViewModel::class.java to 20,
        MainViewModel::class.java to 21,
        MenuSearchViewModel::class.java to 22,
        MenuViewModel::class.java to 23,
        NotificationsViewModel::class.java to 24,
        NotifyMeSheetViewModel::class.java to 25,
        OrderDetailsViewModel::class.java to 26,
        OrdersViewModel::class.java to 27,
        PageViewViewModel::class.java to 28,
        ProductDetailsViewModel::class.java to 29,
        ProductOptionsViewModel::class.java to 30,
        ProductsCategoryViewModel::class.java to 31,
        ProductsListRestaurantViewModel::class.java to 32,
        ProfileViewModel::class.java to 33,
        QrCodeViewModel::class.java to 34,
        RatingDetailsViewModel::class.java to 35,
        RatingViewModel::class.java to 36,
        RegisterNewUserViewModel::class.java to 37,
        SearchViewModel::class.java to 38,
        SelectLanguageViewModel::class.java to 39,
        SettingsViewModel::class.java to 40,
        SplashViewModel::class.java to 41,
        VerificationViewModel::class.java to 42,
        WalletViewModel::class.java to 43,
        WishListViewModel::class.java to 44,
        )
    }
}
