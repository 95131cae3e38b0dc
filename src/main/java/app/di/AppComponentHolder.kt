package app.di

/** What holds the app's component: the application, for the views that fill their own fields. */
interface AppComponentHolder {
    val appComponent: AppComponent
}
