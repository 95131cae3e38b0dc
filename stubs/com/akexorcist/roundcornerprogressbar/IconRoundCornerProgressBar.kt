// IconRoundCornerProgressBar of com.akexorcist:round-corner-progress-bar (not served): its icon click lambda f
package com.akexorcist.roundcornerprogressbar

import android.view.View

class IconRoundCornerProgressBar {
    companion object {
        fun f(bar: IconRoundCornerProgressBar, view: View) {}
    }
}
