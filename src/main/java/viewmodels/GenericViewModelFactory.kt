package viewmodels

/** The view model factory of the screens, under the name the feed screens use. */
typealias GenericViewModelFactory = app.injection2.SaveStateFactory
