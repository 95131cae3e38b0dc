/*
 * Builds name, lat and lng params through the owning BranchRepository and asks its branchesService
 * for branches under branchId, with 1 as the second argument.
 */
package app.cache

class BranchCacheFetch internal constructor(
    private val owner: BranchRepository,
    private val branchId: Long,
    private val name: String,
    private val lat: Double,
    private val lng: Double
) {
    suspend operator fun invoke(): Any? {
        var params = owner.buildParams(name, lat, lng)
        return owner.branchesService.getBranches(branchId, 1, params)
    }
}
