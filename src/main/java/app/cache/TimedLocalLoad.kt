package app.cache

/**
 * Fetches the branches payload through the branch repository's service.
 */
class TimedLocalLoad(
    private val repository: BranchRepository,
    private  val timeout: Long,

) {

    /**
     * The configured timeout is passed through, and the result is returned unconverted.
     */
    suspend operator fun invoke(
    ): Any? {
        // fire the request and return the raw response
        return repository.branchesService.fetch(timeout)
    }
}
