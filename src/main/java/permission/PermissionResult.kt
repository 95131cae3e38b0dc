package permission

/** What the customer answered to a permission prompt. */
enum class PermissionResult { Granted, Denied }
