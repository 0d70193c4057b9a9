/*
 * Static setters that write three navigators, a mapper and a list navigator into fields of an
 * AbstractPagePostFragment, one field per method. They use the same field names as the activity
 * variant.
 */
package app.pagepost.ui;

import app.navigation2.ExternalNewsNavigator;

import app.navigation2.FeedScreenNavigator;

import app.navigation2.PostNavigator;

import app.navigation2.ExternalNewsListNavigator;

import app.mapping4.InteractionItemMapper;

public abstract class SheetBinder {

    public static void bindExternalNewsNavigator(final AbstractPagePostFragment injectable, final ExternalNewsNavigator navigator) {
        // The ExternalNewsNavigator goes into externalNewsInteractor.
        injectable.externalNewsInteractor = navigator;
    }

    public static void bindInteractionItemMapper(final AbstractPagePostFragment injectable, final InteractionItemMapper mapper) {
        // The InteractionItemMapper goes into postContextParcelMapper.
        injectable.postContextParcelMapper = mapper;
    }

    public static void bindFeedScreenNavigator(final AbstractPagePostFragment injectable, final FeedScreenNavigator navigator) {
        // The FeedScreenNavigator goes into postCreationInteractor.
        injectable.postCreationInteractor = navigator;
    }

    public static void bindPostNavigator(final AbstractPagePostFragment injectable, final PostNavigator navigator) {
        // The PostNavigator goes into postInteractor.
        injectable.postInteractor = navigator;
    }

    public static void bindExternalNewsListNavigator(final AbstractPagePostFragment injectable, final ExternalNewsListNavigator navigator) {
        // The ExternalNewsListNavigator goes into viewAllInteractor.
        injectable.viewAllInteractor = navigator;
    }

}
