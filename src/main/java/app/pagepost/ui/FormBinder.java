/*
 * Static setters that write three navigators, a mapper and a list navigator into fields of an
 * AbstractPagePostActivity, one field per method. Several field names differ from the type they
 * hold.
 */
package app.pagepost.ui;

import app.navigation2.ExternalNewsNavigator;

import app.navigation2.FeedScreenNavigator;

import app.navigation2.PostNavigator;

import app.navigation2.ExternalNewsListNavigator;

import app.mapping4.InteractionItemMapper;

public abstract class FormBinder {

    public static void bindExternalNewsNavigator(final AbstractPagePostActivity injectable, final ExternalNewsNavigator navigator) {
        // The ExternalNewsNavigator goes into externalNewsInteractor.
        injectable.externalNewsInteractor = navigator;
    }

    public static void bindInteractionItemMapper(final AbstractPagePostActivity injectable, final InteractionItemMapper mapper) {
        // The InteractionItemMapper goes into postContextParcelMapper.
        injectable.postContextParcelMapper = mapper;
    }

    public static void bindFeedScreenNavigator(final AbstractPagePostActivity injectable, final FeedScreenNavigator navigator) {
        // The FeedScreenNavigator goes into postCreationInteractor.
        injectable.postCreationInteractor = navigator;
    }

    public static void bindPostNavigator(final AbstractPagePostActivity injectable, final PostNavigator navigator) {
        // The PostNavigator goes into postInteractor.
        injectable.postInteractor = navigator;
    }

    public static void bindExternalNewsListNavigator(final AbstractPagePostActivity injectable, final ExternalNewsListNavigator navigator) {
        // The ExternalNewsListNavigator goes into viewAllInteractor.
        injectable.viewAllInteractor = navigator;
    }

}
