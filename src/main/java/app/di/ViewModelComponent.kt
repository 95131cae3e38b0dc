package app.di

/** The view models' component: the app's singleton component they are built from. */
class ViewModelComponent(val appComponent: AppComponent)
