package Ea

/** An action a view model sends to its sheet: any value, as the base sheet takes them. */
typealias SheetAction = Any
