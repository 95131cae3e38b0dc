package callbacks

import androidx.viewbinding.ViewBinding

/** What a product header's quantity text calls back into ([kind] 2 the new design's header, 3 the default one). */
class ColorCallback(val binding: ViewBinding, val kind: Int)
