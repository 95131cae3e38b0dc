package com.elmerio.features.menuTheme.branches

import app.branches.BranchesResponseLambda
import app.branches.handleError
import app.cache.BranchRepository
import app.cache.StoreDataRepository
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.Branch
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The branches screen's view model: the store's branches from the start, and with refresh the
 * customer's addresses too; a failed request shows its error and reloads 3 s later.
 */
class BranchesViewModel(
    val branchRepository: BranchRepository,
    val storeDataRepository: StoreDataRepository,
) : BaseViewModel() {
    init {
        handleRequest(branchRepository.branches(""), BranchesResponseLambda(this, 2)) { handleError(this, it) }
    }

    fun refresh() {
        val branches = branchRepository.branches("").onEach { BranchesResponseLambda(this, 2)(it) }
        handleRequest(merge(branches, branchRepository.addresses().onEach { BranchesResponseLambda(this, 1)(it) }), {}) { handleError(this, it) }
    }

    fun deleteAddress(branch: Branch) {
        handleRequest(branchRepository.deleteAddress(branch.id ?: 0), BranchesResponseLambda(this, 0)) { handleError(this, it) }
    }
}
