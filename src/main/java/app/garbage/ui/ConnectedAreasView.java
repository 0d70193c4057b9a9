package app.garbage.ui;

/** The connected-areas list, which hands its rows the screen that their taps open things on. */
public interface ConnectedAreasView {
    InterestListener getListener();
}
