// Stand-in for Paging's LoadType, not in this build.
package paging

enum class LoadKind { REFRESH, PREPEND, APPEND }
