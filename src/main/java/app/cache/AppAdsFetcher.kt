package app.cache

/** The backend call for the app's ads: the list the answer holds. */
class AppAdsFetcher(val repository: StoreDataRepository) {
    suspend operator fun invoke(): Any? = repository.storeService.getAppAds().asJsonObject["data"]
}
