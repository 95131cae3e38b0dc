package filters

import databinding.FilterItemBinding

/** The search screen's filter chips; [selectedBinding] is the chip last chosen. */
class FilterAdapter(var selectedBinding: FilterItemBinding)
