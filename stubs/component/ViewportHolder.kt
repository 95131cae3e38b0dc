// Stand-in for an unidentified library's viewport holder (its scroll info setter).
package component

import metrics.ScrollInfo

class ViewportHolder {
    var scrollInfo: ScrollInfo? = null
}
