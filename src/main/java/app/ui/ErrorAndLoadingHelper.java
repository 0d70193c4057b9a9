/*
 * Turns screen load results into UI. Each handler first stops the passed ScreenLoadingAnimator,
 * then shows either a ProceedFragment dialog or a loading layout. It returns true when it has
 * taken over the result and false when the caller should render it. Error dialogs are chosen by
 * the AppError code, and the code "Canceled" is consumed without a dialog. The loading layout is
 * tracked only by the view id R.id.linearLayout: showLoadingView inflates or reuses it,
 * hideLoadingViews hides it and removeLoadingView detaches it, so all three depend on that id.
 */
package app.ui;

import loading.AnimatorBuilder;
import loading.AnimatorConfig;
import loading.ConstraintAnimatorConfig;
import loading.CoordinatorAnimatorConfig;
import loading.ScreenLoadingAnimator;

import app.bonuscard.CollectedPointsResponse;
import app.ui.theme.ThemeDrawables;
import app.ui2.EmptyPayload;
import app.ui2.Resource;

import rest.AppError;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.evtevan.cities.R;
import com.evtevan.cities.core.ui.screens.ProceedFragment;
import com.evtevan.cities.features.bonus_world._features.scan.ui.screens.ScanSuccessDialogFragment;

import timber.log.Timber;

public class ErrorAndLoadingHelper {
    /**
     * Supplies the gradient behind the loading image. It is set once in the constructor and is the
     * helper's only state.
     */
    private final ThemeDrawables styles;

    public ErrorAndLoadingHelper(ThemeDrawables styles) {
        this.styles = styles;
    }

    /**
     * animatorConfig must not be null, because createLayoutParams is called on it unconditionally.
     */
    private void showLoadingView(ViewGroup container, AnimatorConfig animatorConfig, boolean shouldShowWithElevation) {
        // findViewById searches the whole subtree, so a loading layout nested anywhere under
        // container is reused and not added a second time.
        ConstraintLayout layout = container.findViewById(R.id.linearLayout);
        final boolean alreadyInflated = layout != null;

        if (!alreadyInflated) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // The layout is inflated with attachToRoot false so the config's layout params can be
            // set on it before it is added below.
            layout = (ConstraintLayout) inflater.inflate(R.layout.layout_loading_empty_view, container, false);
        }

        // Params are rebuilt on every call, MATCH_PARENT wide and WRAP_CONTENT high, so a reused
        // layout picks up the current config.
        ViewGroup.LayoutParams params = animatorConfig.createLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.setLayoutParams(params);

        ImageView loadingAnimationImageView = layout.findViewById(R.id.loadingAnimationImageView);
        loadingAnimationImageView.setBackground(styles.createGradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM));
        Glide.with(loadingAnimationImageView).load(R.drawable.ic_cities_loading_gif).into(loadingAnimationImageView);

        // Only the no-elevation case is written; with true, the layout keeps whatever elevation it
        // already has.
        if (shouldShowWithElevation == false) {
            layout.setElevation(0);
        }

        if (alreadyInflated == false) {
            container.addView(layout);
        }
        // Visibility is set last, which undoes a GONE left by hideLoadingViews on a reused layout.
        layout.setVisibility(View.VISIBLE);
    }

    /**
     * ConstraintLayout, CoordinatorLayout and FrameLayout, with their subclasses, each accept only
     * their own config type. Any other ViewGroup, such as LinearLayout, never matches, and the
     * callers then log instead of showing anything.
     */
    private boolean matchesAnimationType(ViewGroup layout, AnimatorConfig animatorConfig) {
        if (layout instanceof ConstraintLayout) {
            return animatorConfig instanceof ConstraintAnimatorConfig;
        } else if (layout instanceof CoordinatorLayout) {
            return animatorConfig instanceof CoordinatorAnimatorConfig;
        } else if (layout instanceof FrameLayout) {
            return animatorConfig instanceof AnimatorBuilder;
        }
        return false;
    }

    /**
     * A null animator is allowed. The handlers call this first, so the animation stops whatever
     * the outcome.
     */
    private void stopAnimation(ScreenLoadingAnimator anim) {
        if (anim != null) {
            anim.stop();
        }
    }

    /**
     * emptyResult's data must be a non-null EmptyPayload, otherwise the cast or getItems throws.
     * An empty item list counts as a failed load and shows the connection-error dialog.
     */
    public boolean handleEmptyResult(Resource emptyResult, FragmentManager fragmentManager, ScreenLoadingAnimator anim) {
        stopAnimation(anim);

        EmptyPayload items = (EmptyPayload) emptyResult.getData();
        if (items.getItems().isEmpty()) {
            showManagerNetworkErrorDialog(fragmentManager);
            return true;
        }

        return false;
    }

    public boolean handleResult(Resource result, FragmentManager fragmentManager, ScreenLoadingAnimator anim) {
        stopAnimation(anim);

        // Errors are handled first, so a failed result never reaches the EmptyPayload cast. A
        // non-error result must carry an EmptyPayload.
        if (handleDialogResult(result, fragmentManager, anim)) {
            return true;
        }

        return handleEmptyResult(result, fragmentManager, anim);
    }

    /**
     * Same as handleDialogResult, except that the dialog is attached through the fragment by
     * showFragmentErrorDialog.
     */
    public boolean handleFragmentResult(Resource result, Fragment fragment, ScreenLoadingAnimator anim) {
        stopAnimation(anim);
        if (result.isError()) {
            if (result.getError().getCode().equals("Canceled") == false) {
                showFragmentErrorDialog(fragment);
            }
            return true;
        }
        return false;
    }

    /**
     * Only results whose isError is true are consumed. The "Canceled" code returns true with no
     * dialog. getError must be non-null whenever isError is true.
     */
    public boolean handleDialogResult(Resource result, FragmentManager fragmentManager, ScreenLoadingAnimator anim) {
        stopAnimation(anim);
        if (result.isError()) {
            if (result.getError().getCode().equals("Canceled") == false) {
                showManagerErrorDialog(fragmentManager);
            }
            return true;
        }
        return false;
    }

    /**
     * The loading layout is shown only when result.isError() is true and the code is not
     * "Canceled"; a Canceled error returns true with nothing changed. In every other case,
     * including a mismatched config, a loading layout among the view's direct children is removed
     * and false is returned.
     */
    public boolean initLoadingAnimation(Resource result, View view, ScreenLoadingAnimator anim, AnimatorConfig animatorConfig, boolean shouldShowWithElevation) {
        stopAnimation(anim);

        boolean isResultLoading = result.isError() == false;

        if (isResultLoading == false) {
            if (result.getError().getCode().equals("Canceled")) {
                return true;
            }
            if (view instanceof ViewGroup) {
                ViewGroup layout = (ViewGroup) view;
                if (animatorConfig == null) {
                    // Without a config, one is derived from the container. If that gives null, the
                    // method falls through to the log and the removal below.
                    animatorConfig = AnimatorConfig.fromViewGroup(layout);
                }

                if (animatorConfig == null || matchesAnimationType(layout, animatorConfig) == false) {
                    Timber.i("initLoadingAnimation: Wrong combination of arguments");
                } else {
                    showLoadingView(layout, animatorConfig, shouldShowWithElevation);
                    return true;
                }

            }
        }
        // Removal also runs after a mismatched config or a non-error result, so no stale loading
        // layout remains.
        if (view instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view;
            removeLoadingView(container);
        }
        return false;
    }

    /**
     * Picks a config by the container's own type, each with the same 16 dp padding array {p, p, 0,
     * p}; at 480 dpi, p is 48 px. A view of any other type logs and returns false without being
     * touched.
     */
    public boolean showLoadingForView(Resource result, View view, ScreenLoadingAnimator anim, boolean shouldShowWithElevation) {
        AnimatorConfig animatorConfig;
        Context context = view.getContext();
        final int padding = AndroidUtils.dpToPx(16, context);

        if (view instanceof CoordinatorLayout) {
            animatorConfig = new CoordinatorAnimatorConfig.Builder()
                    .setGravity(Gravity.TOP)
                    .setPadding(new int[]{padding, padding, 0, padding})
                    .build();
        } else if (view instanceof ConstraintLayout) {
            animatorConfig = new ConstraintAnimatorConfig.Builder()
                    .setBackgroundRes(R.id.toolbar_04ad)
                    .setElevation(0)
                    .setPadding(new int[]{padding, padding, 0, padding})
                    .build();
        } else if (view instanceof FrameLayout) {
            animatorConfig = new AnimatorBuilder.Builder()
                    .setGravity(Gravity.TOP)
                    .setPadding(new int[]{padding, padding, 0, padding})
                    .build();
        } else {
            animatorConfig = null;
        }

        if (animatorConfig == null) {
            Timber.i("initLoadingAnimation: Wrong combination of arguments");
            return false;
        }

        return initLoadingAnimation(result, view, anim, animatorConfig, shouldShowWithElevation);
    }

    /**
     * Null data counts as a failed load and shows the connection-error dialog. Any non-null value,
     * even an empty one, returns false.
     */
    public boolean handleNullResult(Object data, FragmentManager fragmentManager, ScreenLoadingAnimator anim) {
        stopAnimation(anim);

        if (data == null) {
            showManagerNetworkErrorDialog(fragmentManager);
            return true;
        }

        return false;
    }

    /**
     * Here the loading layout depends only on data being null, so it stays up until the value
     * arrives. Non-null data, or a config that does not fit, removes it from the direct children
     * and returns false.
     */
    public boolean showLoadingIfNull(Object data, View view, ScreenLoadingAnimator anim, AnimatorConfig animatorConfig, boolean shouldShowWithElevation) {
        stopAnimation(anim);

        boolean isResultLoading = data == null;

        if (isResultLoading) {
            if (view instanceof ViewGroup) {
                ViewGroup layout = (ViewGroup) view;
                if (animatorConfig == null) {
                    animatorConfig = AnimatorConfig.fromViewGroup(layout);
                }

                if (animatorConfig == null || matchesAnimationType(layout, animatorConfig) == false) {
                    Timber.i("initLoadingAnimation: Wrong combination of arguments");
                } else {
                    showLoadingView(layout, animatorConfig, shouldShowWithElevation);
                    return true;
                }

            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) view;
            removeLoadingView(container);
        }
        return false;
    }

    /**
     * Chooses the config the same way as showLoadingForView, then hands it to showLoadingIfNull.
     */
    public boolean showLoadingIfNullForView(Object data, View view, ScreenLoadingAnimator anim, boolean shouldShowWithElevation) {
        AnimatorConfig animatorConfig;
        Context context = view.getContext();
        final int padding = AndroidUtils.dpToPx(16, context);

        if (view instanceof CoordinatorLayout) {
            animatorConfig = new CoordinatorAnimatorConfig.Builder()
                    .setGravity(Gravity.TOP)
                    .setPadding(new int[]{padding, padding, 0, padding})
                    .build();
        } else if (view instanceof ConstraintLayout) {
            animatorConfig = new ConstraintAnimatorConfig.Builder()
                    .setBackgroundRes(R.id.toolbar_04ad)
                    .setElevation(0)
                    .setPadding(new int[]{padding, padding, 0, padding})
                    .build();
        } else if (view instanceof FrameLayout) {
            animatorConfig = new AnimatorBuilder.Builder()
                    .setGravity(Gravity.TOP)
                    .setPadding(new int[]{padding, padding, 0, padding})
                    .build();
        } else {
            animatorConfig = null;
        }

        if (animatorConfig == null) {
            Timber.i("initLoadingAnimation: Wrong combination of arguments");
            return false;
        }

        return showLoadingIfNull(data, view, anim, animatorConfig, shouldShowWithElevation);
    }

    /**
     * Walks the whole tree recursively and sets each loading layout to GONE without removing it,
     * so showLoadingView can reuse it later. A loading layout's own children are not searched.
     */
    public void hideLoadingViews(ViewGroup container) {
        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt.getId() == R.id.linearLayout) {
                childAt.setVisibility(View.GONE);
            } else if (childAt instanceof ViewGroup) {
                hideLoadingViews((ViewGroup) childAt);
            }
        }
    }

    /**
     * Only direct children are searched and only the first match is removed. A loading layout
     * deeper in the tree stays, unlike with hideLoadingViews, which recurses.
     */
    public void removeLoadingView(ViewGroup container) {
        int loadingIndex = -1;

        for (int i = 0; i < container.getChildCount(); i++) {
            View childAt = container.getChildAt(i);
            if (childAt.getId() == R.id.linearLayout) {
                loadingIndex = i;
                break;
            }
        }
        if (loadingIndex != -1) {
            container.removeViewAt(loadingIndex);
        }
    }

    /**
     * This dialog has the general error text. The network variants below differ only in the
     * check-connection text, and the manager variants use showInActivity with a FragmentManager
     * instead of the fragment.
     */
    public void showFragmentErrorDialog(Fragment fragment) {
        ProceedFragment.showInFragment(fragment, new ProceedFragment.DialogData()
                .withAction(6)
                .withTitleResId(R.string.dialog_error_general_sorry)
                .withTextResId(R.string.dialog_error_general)
                .withAbort(android.R.string.ok)
                .withImage(R.drawable.ic_cities_loading_gif)
                .withDismissOnRestore(true)
                .withPerformCancelOutside(true));
    }

    /*
     * Activity forms of the handlers above, for the screens that pass themselves: each works
     * through the activity's fragment manager.
     */

    /** A loaded value of any type (a profile, a page list): only an error is shown here (true). */
    public boolean handleResult(Resource result, FragmentActivity activity, ScreenLoadingAnimator anim) {
        return handleDialogResult(result, activity.getSupportFragmentManager(), anim);
    }

    /**
     * A screen's loaded value: a Resource that is loading or failed is shown here (true); any other
     * value counts as shown here only when it is null.
     */
    public boolean handle(Object result, FragmentActivity activity, ScreenLoadingAnimator anim) {
        // Only a Resource goes through the error check. Any other object, including null, is
        // judged by handleNullResult, where null shows the connection-error dialog.
        if (result instanceof Resource) {
            return handleDialogResult((Resource) result, activity, anim);
        }
        return handleNullResult(result, activity.getSupportFragmentManager(), anim);
    }

    public boolean handleDialogResult(Resource result, FragmentActivity activity, ScreenLoadingAnimator anim) {
        return handleDialogResult(result, activity.getSupportFragmentManager(), anim);
    }

    /** An error result shows the general error dialog and is consumed (true). */
    public boolean handleResourceError(Resource result, FragmentActivity activity, ScreenLoadingAnimator anim) {
        return handleDialogResult(result, activity.getSupportFragmentManager(), anim);
    }

    /** A card that did not load (null) shows the general error dialog and is consumed (true). */
    public boolean handleCardError(Object card, FragmentActivity activity, ScreenLoadingAnimator anim) {
        // Unlike handleNullResult, a missing card shows the general error dialog, not the
        // connection-error one.
        stopAnimation(anim);
        if (card == null) {
            showManagerErrorDialog(activity.getSupportFragmentManager());
            return true;
        }
        return false;
    }

    /** Shows why a scan failed, with the scanner's permission text. */
    public void handleError(FragmentActivity activity, Resource result) {
        // result.getError() must be non-null. The dialog is chosen from its code in
        // showBonusCardErrorDialog.
        showBonusCardErrorDialog(activity.getSupportFragmentManager(), result.getError());
    }

    /** showLoadingForView under the name the coupon list calls. */
    public boolean handleError(Resource result, View view, ScreenLoadingAnimator anim, boolean shouldShowWithElevation) {
        return showLoadingForView(result, view, anim, shouldShowWithElevation);
    }

    /** showLoyaltyError for a screen that passes itself. */
    public void showLoyaltyError(FragmentActivity activity, Resource result) {
        showLoyaltyError(activity.getSupportFragmentManager(), result);
    }

    /** A screen started without the arguments it needs shows the general error dialog. */
    public void showMissingArguments(FragmentActivity activity) {
        showManagerErrorDialog(activity.getSupportFragmentManager());
    }

    /** Shows why a bonus card request failed, by the error's code. */
    /** A load failed without details: the screen's error dialog shows. */
    public void showError(FragmentActivity activity) {
        showManagerErrorDialog(activity);
    }

    public void showError(FragmentActivity activity, AppError error) {
        // Uses the same code mapping as showBonusCardErrorDialog, but with the plain permission
        // text instead of the scanner one.
        showBonusCardErrorMessage(activity.getSupportFragmentManager(), error);
    }

    /** The general error dialog over the given activity. */
    public void showManagerErrorDialog(FragmentActivity activity) {
        showManagerErrorDialog(activity.getSupportFragmentManager());
    }

    public void showManagerErrorDialog(FragmentManager fragmentManager) {
        ProceedFragment.showInActivity(fragmentManager, new ProceedFragment.DialogData()
                .withAction(6)
                .withTitleResId(R.string.dialog_error_general_sorry)
                .withTextResId(R.string.dialog_error_general)
                .withAbort(android.R.string.ok)
                .withImage(R.drawable.ic_cities_loading_gif)
                .withDismissOnRestore(true)
                .withPerformCancelOutside(true));
    }

    public void showFragmentNetworkErrorDialog(Fragment fragment) {
        ProceedFragment.showInFragment(fragment, new ProceedFragment.DialogData()
                .withAction(6)
                .withTitleResId(R.string.dialog_error_general_sorry)
                .withTextResId(R.string.dialog_error_general_check_connection)
                .withAbort(android.R.string.ok)
                .withImage(R.drawable.ic_cities_loading_gif)
                .withDismissOnRestore(true)
                .withPerformCancelOutside(true));
    }

    public void showManagerNetworkErrorDialog(FragmentManager fragmentManager) {
        ProceedFragment.showInActivity(fragmentManager, new ProceedFragment.DialogData()
                .withAction(6)
                .withTitleResId(R.string.dialog_error_general_sorry)
                .withTextResId(R.string.dialog_error_general_check_connection)
                .withAbort(android.R.string.ok)
                .withImage(R.drawable.ic_cities_loading_gif)
                .withDismissOnRestore(true)
                .withPerformCancelOutside(true));
    }

    /**
     * The error code must be non-null, because a Java string switch on null throws
     * NullPointerException. Codes without a case get the server message with a single OK button.
     */
    public void showTransactionError(FragmentManager fragmentManager, Resource response) {
        AppError error = response.getError();

        ProceedFragment.DialogData data = new ProceedFragment.DialogData()
                .withPerformCancelOutside(true);

        switch (error.getCode()) {
            case "LOYALTY_EFSTA_RESPONSE_INVALID":
                // For this code the response data must be a CollectedPointsResponse. The success
                // dialog for its scanned code is shown, and the return skips the ProceedFragment
                // dialog at the end.
                CollectedPointsResponse collectedPointsResponse = (CollectedPointsResponse) response.getData();
                ScanSuccessDialogFragment.Companion.show(fragmentManager, collectedPointsResponse.getScannedCode());
                return;
            case "INSUFFICIENT_PERMISSIONS":
                data.withAction(3)
                        .withTitleResId(R.string.dialog_bonus_card_missing_permissions_title)
                        .withTextResId(R.string.dialog_bonus_card_missing_permissions)
                        .withProceed(R.string.dialog_bonus_card_missing_permissions_proceed)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_blue_scan);
                break;
            case "ERROR_TRANSACTION_SCAN_BASE_DATA_EMAIL_PHONE_NAME_INCOMPLETE":
                // The text comes from the error message, not from a resource, and the proceed
                // button leads to the account.
                data.withAction(4)
                        .withTitleResId(R.string.proceed_title_info)
                        .withText(error.getMessage())
                        .withProceed(R.string.proceed_account)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_green_profile);
                break;
            default:
                data.withAction(1)
                        .withText(error.getMessage())
                        .withAbort(android.R.string.ok);
                break;
        }

        ProceedFragment.showInActivity(fragmentManager, data);
    }

    /**
     * Unlike the other code mappings, withPerformCancelOutside is not set on this dialog data.
     */
    public void showLoyaltyError(FragmentManager fragmentManager, Resource result) {
        AppError error = result.getError();
        ProceedFragment.DialogData data = new ProceedFragment.DialogData();

        switch (error.getCode()) {
            case "ERROR_LOYALTY_COUPONS_COSTS_DO_NOT_MATCH":
                // The only button here is a proceed button labelled OK, not an abort button.
                data.withAction(-1)
                        .withText(error.getMessage())
                        .withProceed(android.R.string.ok);
                break;
            case "INSUFFICIENT_PERMISSIONS":
                data.withAction(3)
                        .withTitleResId(R.string.dialog_bonus_card_missing_permissions_title)
                        .withTextResId(R.string.dialog_loyalty_missing_permissions)
                        .withProceed(R.string.dialog_bonus_card_missing_permissions_proceed)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_blue_scan);
                break;
            case "ERROR_LOYALTY_COUPON_REDEEM_USER_BASE_DATA_INVALID":
                data.withAction(4)
                        .withTitleResId(R.string.proceed_title_info)
                        .withText(error.getMessage())
                        .withProceed(R.string.proceed_account)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_green_profile);
                break;
            default:
                data.withAction(1)
                        .withText(error.getMessage())
                        .withAbort(android.R.string.ok);
                break;
        }

        ProceedFragment.showInActivity(fragmentManager, data);
    }

    /**
     * Same codes and dialogs as showBonusCardErrorMessage, except that the permission case uses
     * the scanner text. The error code must be non-null.
     */
    public void showBonusCardErrorDialog(FragmentManager fragmentManager, AppError cachedError) {
        ProceedFragment.DialogData data = new ProceedFragment.DialogData()
                .withPerformCancelOutside(true);

        switch (cachedError.getCode()) {
            case "INSUFFICIENT_PERMISSIONS":
                data.withAction(3)
                        .withTitleResId(R.string.dialog_bonus_card_missing_permissions_title)
                        .withTextResId(R.string.dialog_bonus_card_missing_permissions_for_scanner)
                        .withProceed(R.string.dialog_bonus_card_missing_permissions_proceed)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_blue_scan);
                break;
            case "ERROR_BONUS_CARD_BASE_DATA_EMAIL_PHONE_NAME_INCOMPLETE":
                data.withAction(4)
                        .withTitleResId(R.string.proceed_title_info)
                        .withText(cachedError.getMessage())
                        .withProceed(R.string.proceed_account)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_green_profile);
                break;
            default:
                data.withAction(1)
                        .withText(cachedError.getMessage())
                        .withAbort(android.R.string.ok);
                break;
        }

        ProceedFragment.showInActivity(fragmentManager, data);
    }

    public void showBonusCardErrorMessage(FragmentManager fragmentManager, AppError cachedError) {
        ProceedFragment.DialogData data = new ProceedFragment.DialogData()
                .withPerformCancelOutside(true);

        switch (cachedError.getCode()) {
            case "INSUFFICIENT_PERMISSIONS":
                data.withAction(3)
                        .withTitleResId(R.string.dialog_bonus_card_missing_permissions_title)
                        .withTextResId(R.string.dialog_bonus_card_missing_permissions)
                        .withProceed(R.string.dialog_bonus_card_missing_permissions_proceed)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_blue_scan);
                break;
            case "ERROR_BONUS_CARD_BASE_DATA_EMAIL_PHONE_NAME_INCOMPLETE":
                data.withAction(4)
                        .withTitleResId(R.string.proceed_title_info)
                        .withText(cachedError.getMessage())
                        .withProceed(R.string.proceed_account)
                        .withAbort(R.string.abort_close)
                        .withImage(R.drawable.ic_green_profile);
                break;
            default:
                data.withAction(1)
                        .withText(cachedError.getMessage())
                        .withAbort(android.R.string.ok);
                break;
        }

        ProceedFragment.showInActivity(fragmentManager, data);
    }
}
