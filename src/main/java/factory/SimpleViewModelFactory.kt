package factory

/** Makes a screen's view model from its ViewModelFactory, with the screen's saved state. */
typealias SimpleViewModelFactory = app.injection2.SaveStateFactory
