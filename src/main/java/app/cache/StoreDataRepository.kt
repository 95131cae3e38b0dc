package app.cache

import app.api.StoreDataApi
import app.api.ProductsService
import app.datastore.PaymentMethodsDataStore
import app.repository.SettingsRepository
import com.elmerio.models.BlogArticle
import com.elmerio.models.DeepLinking
import com.elmerio.models.NotificationModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import com.elmerio.models.ResponseListModel
import com.elmerio.models.CustomCategoriesModel
import kotlinx.coroutines.flow.transform
import app.flow.transform.SwitchingFlowCollector
import kotlinx.coroutines.flow.onEach
import app.repository.DataStoreManager
import com.google.gson.Gson

/**
 * Each observe method wraps a request lambda bound to this repository in a cache strategy; the
 * flows are cold, so nothing runs until they are collected.
 */
class StoreDataRepository(
    val storeService: StoreDataApi, val productsService: ProductsService,
    val cacheManager: CacheManager,
    val settingsDataStore: SettingsRepository,
    val paymentMethodsDataStore: PaymentMethodsDataStore
) : BaseRepository() {

    /**
     * Inside flow {}, this is the FlowCollector that invoke(this) receives, so the repository must
     * be named with this@StoreDataRepository.
     */
    fun observeCategories(forceRefresh: Boolean) = flow {
        CategoriesCacheFlow(cacheManager, forceRefresh, CacheType.Categories, CategoriesLambda(this@StoreDataRepository)).invoke(this)
    }.transform { SwitchingFlowCollector(this, 7).emit(it) }.observeOnMain()

    /** The menu theme's tabs, as a list. */
    fun getMenuTabs(forceRefresh: Boolean): Flow<Any?> = flow {
        CachedApiFlow(cacheManager, forceRefresh, CacheType.MenuTabs, CategoriesResponseType().type) { storeService.getMenuTabs() }.invoke(this)
    }.map { (it as ResponseListModel<*>).data ?: arrayListOf<Any>() }.observeOnMain()

    /** The store's custom categories (a CustomCategoriesModel), uncached. */
    fun getCustomCategories() = flow {
        emit(Gson().fromJson(storeService.getCustomCategories().asJsonObject["data"], CustomCategoriesModel::class.java))
    }.observeOnMain()

    /** A page of the store's information: its title and content. */
    fun getPage(pageId: String) = flow { emit(Gson().fromJson(storeService.getPage(pageId).asJsonObject["data"], com.elmerio.models.StorePage::class.java)) }.observeOnMain()

    fun sendPageComment(pageId: String, comment: String): Flow<Any?> =
        flow { emit(sentCommentAnswer(storeService.sendComment("pages", pageId, mapOf("comment" to comment)))) }.observeOnMain()

    suspend fun sendBlogComment(blogId: Long, comment: String) = sentCommentAnswer(storeService.sendComment("blogs", blogId.toString(), mapOf("comment" to comment)))

    /** A page of the comments on a blog article or page ([type] "blogs" or "pages") in [sort] order. */
    fun getComments(type: String, id: String, sort: String?, page: Int) = flow { emit(commentsAnswer(storeService.getComments(type, id, sort, page))) }.observeOnMain()

    fun observeSchemaSettings(forceRefresh: Boolean) = flow {
        SettingsCacheFlow(cacheManager, forceRefresh, SettingsLambda(this@StoreDataRepository)).invoke(this)
    }.observeOnMain()


    /**
     * currentLang is captured by the lambda and passed to the request.
     */
    fun observeLanguageWords(currentLang: String, forceRefresh: Boolean) = flow {
        LanguageWordsCacheFlow(cacheManager, forceRefresh, CacheType.LanguageWords, LanguageWordsLambda(this@StoreDataRepository, currentLang)).invoke(this)
    }


    fun observeLoyaltyPoints(forceRefresh: Boolean) = flow {
        LoyaltyPointsCacheFlow(cacheManager, forceRefresh, CacheType.LoyaltyPoints, LoyaltyPointsLambda(this@StoreDataRepository)).invoke(this)
    }



    fun observePaymentMethods() = flow {
        SchemaCacheFlowCollector(cacheManager, PaymentMethodsLambda(this@StoreDataRepository)).invoke().collect(this)
    }.observeOnMain()


    fun observeSchema(forceRefresh: Boolean) = flow {
        SchemaSettingsCacheFlow(cacheManager, forceRefresh, SchemaSettingsLambda(this@StoreDataRepository)).invoke(this)
    }

    /**
     * This update has no cache layer and no refresh flag.
     */
    fun updatePageText(pageId: String, text: String) = flow {
        UpdatePageTextFlow(UpdatePageTextLambda(this@StoreDataRepository, pageId, text)).invoke(this)
    }

    /** The id of the item a link names, uncached: a ResponseModel whose data holds "id". */
    fun getDeepLinkingId(deepLinking: DeepLinking) = flow {
        CachedApiFlow(cacheManager, true, null, DeepLinkingResponseType().type) { storeService.getDeepLinkingId(deepLinking.type, deepLinking.slug) }.invoke(this)
    }

    /** The id of a new cart of the stored scope, uncached: data.cart.id, 0 when absent. */
    fun requestCartId() = flow {
        SwitchingFlowCollector(this, 6).emit(com.elmerio.models.ResponseModel(data = storeService.requestCartId().asJsonObject["data"]))
    }

    /** The app's ads, the cache first; each list is kept under DataStoreManager.adsKey, where AdPageRepository reads it. */
    fun observeAppAds() = flow {
        AppAdsCacheFetchLambda(cacheManager, AppAdsFetcher(this@StoreDataRepository)).invoke(this)
    }.onEach { cacheManager.dataStoreManager.writePreference(DataStoreManager.adsKey, Gson().toJson(it)) }.observeOnMain()

    /** A page of the blog's articles (of [tag] when set) and the number of pages. */
    suspend fun getBlogs(page: Int, tag: Long?) = storeService.getBlogs(page, tag).let {
        Gson().fromJson(it["data"], Array<BlogArticle>::class.java).toList() to it["pagination"].asJsonObject["totalPages"].asInt
    }

    /** A page of the customer's notifications and the number of pages. */
    suspend fun getNotifications(page: Int) = storeService.getNotifications(page, 10).let {
        Gson().fromJson(it["data"], Array<NotificationModel>::class.java).toList() to it["pagination"].asJsonObject["totalPages"].asInt
    }

    /** The customer's orders that can be rated or have been. */
    fun getRatings() = flow {
        emit(Gson().fromJson(storeService.getRatings().asJsonObject["data"], Array<com.elmerio.models.Order>::class.java).toList())
    }.observeOnMain()

    suspend fun getBlog(id: String): BlogArticle = Gson().fromJson(storeService.getBlog(id)["data"], BlogArticle::class.java)

    /** The store's about links and pages, as a ResponseListModel of StoreAbout. */
    fun observeAbout() = flow {
        CachedApiFlow(cacheManager, true, null, object : com.google.gson.reflect.TypeToken<com.elmerio.models.ResponseListModel<com.elmerio.models.StoreAbout>>() {}.type) { storeService.getAbout() }.invoke(this)
    }.observeOnMain()

    /** The loyalty program, as a ResponseModel of LoyaltyProgram: from the cache while it holds it, unless [forceRefresh]. */
    fun getLoyaltyProgram(forceRefresh: Boolean) = flow {
        CachedApiFlow(cacheManager, forceRefresh, CacheType.LoyaltyProgram, object : com.google.gson.reflect.TypeToken<com.elmerio.models.ResponseModel<com.elmerio.models.LoyaltyProgram>>() {}.type) { storeService.getLoyaltyProgram() }.invoke(this)
    }.observeOnMain()
}
