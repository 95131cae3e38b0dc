// Stand-in for Compose Material3's SheetValue.
package sheet

enum class SheetValue { PartiallyExpanded }
