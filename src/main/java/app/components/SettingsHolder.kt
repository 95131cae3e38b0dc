package app.components

/** An entry-point role of the singleton component. */
interface SettingsHolder
