package viewmodelfactory

/** The view model factory of the screens, under the name the post list uses. */
typealias ViewModelProviderFactory = app.injection2.SaveStateFactory
