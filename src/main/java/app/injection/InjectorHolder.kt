package app.injection

/** An entry-point role of the singleton component: it injects the app's screens. */
interface InjectorHolder
