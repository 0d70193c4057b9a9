package controller;

/**
 * An adapter that hands its items the controller told of their filter picks.
 */
public interface ItemHost {

    ItemController getController();
}
