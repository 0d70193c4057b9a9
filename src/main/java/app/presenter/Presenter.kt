package app.presenter

/** The presenter a screen is injected with; the NFC-disabled dialog holds one and calls none of it. */
interface Presenter
