package app.setup

/** The component's module instance; its providers live in AppComponent. */
class ModuleHolder
