package com.elmerio.features.menuTheme.branches

/** A list of branches to pick from. */
typealias BranchesAdapter = branches.BranchAdapter
