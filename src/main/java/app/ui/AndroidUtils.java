/*
 * Static helpers for the UI layer: dp-to-pixel and number formatting, ISO date parsing, showing
 * and hiding the soft keyboard, icon spans inside text, URL scheme prefixing, opening the app's
 * system settings page and a simple OK dialog. The class holds no state. Each method reads what it
 * needs from the Context, View or Activity it is given, so it needs a live one. The view and
 * dialog helpers must run on the main thread, as Android requires.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.util.Linkify;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.extensions.SpannableUtilsKt2Kt;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.temporal.ChronoField;
import java.time.temporal.TemporalAccessor;
import java.time.format.DateTimeFormatter;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import com.google.android.gms.common.GoogleApiAvailability;

import timber.log.Timber;

public abstract class AndroidUtils {

    public static int dpToPx(float dp, Context context){
        Resources r = context.getResources();
        // densityDpi / 160 is the scale from dp to pixels, since 160 dpi is the dp baseline. For
        // example, 16 dp at 480 dpi gives 16 * 3 = 48 px. The int cast below truncates instead of
        // rounding, so 10 dp at 440 dpi (27.5 px) becomes 27.
        float px = dp * (r.getDisplayMetrics().densityDpi / 160f);
        return (int) px;
    }

    public static long getFirstInstallTime(Context context) {
        long firstInstallTime;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package manager does not know the app's own package, the current time in
            // milliseconds is returned instead, so callers still get a timestamp.
            firstInstallTime = Calendar.getInstance().getTimeInMillis();
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    public static LocalDateTime parseIsoDateTime(String dateString) {
        // ISO_DATE_TIME accepts text with or without an offset or zone. LocalDateTime::from keeps
        // the written wall-clock fields and drops any offset without converting. Unparsable text
        // throws DateTimeParseException.
        return DateTimeFormatter.ISO_DATE_TIME.parse(dateString, LocalDateTime::from);
    }

    /** A server timestamp as the local date and time in the device's time zone (a time without a zone stays as given). */
    public static LocalDateTime getJavaLocalDateTimeForDefaultTimeZone(String dateString) {
        TemporalAccessor parsed = DateTimeFormatter.ISO_DATE_TIME.parse(dateString);
        if (!parsed.isSupported(ChronoField.OFFSET_SECONDS)) {
            return LocalDateTime.from(parsed);
        }
        // The instant is moved into the device's current default zone before the zone is dropped.
        // For example, 12:00 at +00:00 becomes 14:00 on a device at +02:00.
        return ZonedDateTime.from(parsed).withZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime();
    }

    public static String formatTwoDecimals(Number number) {
        return formatDecimal(number, 2);
    }

    public static String formatDecimal(Number number, int digits) {
        // getNumberInstance uses the device's default locale, so the decimal mark and grouping
        // vary: 1234.5 with two digits is "1,234.50" in US English and "1.234,50" in German.
        NumberFormat format = NumberFormat.getNumberInstance();

        format.setMinimumFractionDigits(digits);
        // Equal minimum and maximum pin the fraction to exactly digits places. Extra digits are
        // rounded away (half-even by default) and missing ones are padded with zeros, so 3 becomes
        // "3.00".
        format.setMaximumFractionDigits(digits);

        return format.format(number);
    }

    public static Point getScreenSize(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);

        return screenSize;
    }

    public static void hideKeyboardFromActivity(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        View view = activity.getCurrentFocus();
        //If no view currently has focus, fall back to the content view to get a window token
        if (view == null) {
            view = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        }
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void hideKeyboardFromView(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void addIconSpan(Context context, SpannableString spannableString, String targetText, int iconRes, int iconSide, int iconTint, int iconAlignment) {
        Drawable iconDrawable = DrawableCompat.wrap(context.getResources().getDrawable(iconRes));
        // mutate() gives this drawable its own state, so the tint and bounds below do not leak
        // into other drawables loaded from the same resource.
        iconDrawable.mutate();
        DrawableCompat.setTint(iconDrawable, iconTint);
        iconDrawable.setBounds(0, 0, iconSide, iconSide);
        // Only the first occurrence of targetText gets the icon. If the text is absent, pos is -1
        // and endPos is targetText.length() - 1, and both are passed as such to setSpanSafely.
        final int pos = spannableString.toString().indexOf(targetText);
        final int endPos = pos + targetText.length();
        // The image is drawn in place of the target text. SPAN_EXCLUSIVE_INCLUSIVE makes text
        // inserted later at the end of the range join the span, but not text inserted at its
        // start.
        SpannableUtilsKt2Kt.setSpanSafely(
                spannableString,
                new ImageSpan(iconDrawable, iconAlignment),
                pos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
    }

    public static void addIconSpan(Context context, SpannableString spannableString, String targetText, Drawable iconDrawable, int iconSide, int iconTint, int iconAlignment) {
        // The caller's drawable is changed in place, with no wrapping, so any other holder of this
        // same object sees the new tint and bounds.
        iconDrawable.mutate();
        DrawableCompat.setTint(iconDrawable, iconTint);
        iconDrawable.setBounds(0, 0, iconSide, iconSide);
        final int pos = spannableString.toString().indexOf(targetText);
        final int endPos = pos + targetText.length();
        SpannableUtilsKt2Kt.setSpanSafely(
                spannableString,
                new ImageSpan(iconDrawable, iconAlignment),
                pos,
                endPos,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        );
    }

    public static boolean isGooglePlayServicesAvailable(Context context) {
        GoogleApiAvailability gmsavailable = GoogleApiAvailability.getInstance();
        // 0 is ConnectionResult.SUCCESS. Any other result, such as services missing or needing an
        // update, counts as unavailable.
        return gmsavailable.isGooglePlayServicesAvailable(context) == 0;
    }

    public static boolean isNotBlank(String string) {
        // Null, empty and whitespace-only strings are all blank; trim strips every character up to
        // U+0020, so " \t" is blank.
        return string != null && string.trim().equals("") == false;
    }

    public static boolean isValidEmail(@Nullable CharSequence target) {
        return TextUtils.isEmpty(target) == false &&
                EmailValidator.Companion.isValid(target);
    }

    public static boolean isPointInsideView(View view, float x, float y) {
        int[] location = new int[2];
        // getLocationOnScreen gives the view's top-left corner in screen pixels, so x and y must
        // be screen coordinates too, such as MotionEvent.getRawX/getRawY, not view-local ones.
        view.getLocationOnScreen(location);

        int viewX = location[0];
        int viewY = location[1];

        // Edges are inclusive. A view at (100, 200) sized 50 x 40 accepts x from 100 to 150 and y
        // from 200 to 240.
        int width = view.getWidth();
        int height = view.getHeight();

        //point is inside view bounds
        return ((x >= viewX) && (x <= (viewX + width)) &&
                (y >= viewY) && (y <= (viewY + height)));
    }

    public static void openAppSettings(Context context) {
        Intent i = new Intent();
        i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        i.setData(Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(i);
    }

    /**
     * Gives a link of the API an https scheme when it has none, so that it parses as a URL; a
     * leading "/" or "//" is dropped first. A link with a scheme is returned unchanged.
     */
    public static String prefixUrl(String url) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        int start = 0;
        while (start < url.length() && url.charAt(start) == '/') {
            start++;
        }
        return "https://" + url.substring(start);
    }

    public static String withHttpScheme(String path) {
        if (path == null) {
            return null;
        }
        if (path.startsWith("mailto") == false &&
                path.startsWith("tel") == false &&
                path.startsWith("sms") == false &&
                path.startsWith("geo") == false &&
                path.startsWith("https://") == false &&
                path.startsWith("http://") == false) {
            path = "http://" + path;
        }
        return path;
    }

    public static void disableItemAnimator(RecyclerView recyclerView) {
        recyclerView.setItemAnimator(null);
    }

    public static double roundToDecimals(double number, int decimals) {
        // scale starts at 10 and gains a factor of 10 per extra decimal, giving 10^decimals for
        // decimals of 1 or more.
        int scale = (int) Math.pow(10, 1);

        for (int index = 1; index < decimals; index++) {
            scale *= 10;
        }
        double tmp = number * scale;
        // Adding 1 before the int cast rounds a fraction of 0.5 or more upward. For example, 3.146
        // to 2 decimals gives tmp = 314.6 and fraction 0.6, so 315.6 is cast to 315, which gives
        // 3.15. With 3.14159, tmp = 314.159 and the result is 3.14.
        return (double) (int) ((tmp - (int) tmp) >= 0.5f ? tmp + 1 : tmp) / scale;
    }

    public static void setViewsVisibility(List<View> grayViews, boolean isVisible) {
        for (View grayView : grayViews) {
            grayView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }
    }

    public static void showKeyboard(Context context, View view) {
        view.requestFocus();
        WindowInsetsCompat windowInsetsController = ViewCompat.getRootWindowInsets(view);
        // Root insets are null while the view is not attached; the check is then skipped and the
        // keyboard is requested anyway. If the IME is already visible, nothing is requested.
        if (windowInsetsController != null && windowInsetsController.isVisible(WindowInsetsCompat.Type.ime())) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void showMessageDialog(Context context, CharSequence message) {
        showMessageDialogWithListener(context, message, null);
    }

    public static void showMessageDialogWithListener(Context context, CharSequence message, DialogInterface.OnClickListener listener) {
        showMessageDialogWithListeners(context, message, listener, null);
    }

    public static void showMessageDialogWithListeners(Context context, CharSequence message, DialogInterface.OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
        AlertDialog.Builder messageBoxBuilder = new AlertDialog.Builder(context);

        messageBoxBuilder.setMessage(message);
        messageBoxBuilder.setPositiveButton(
                android.R.string.ok,
                listener
        );
        messageBoxBuilder.setOnDismissListener(dismissListener);

        Dialog messageBox = messageBoxBuilder.create();

        // create() builds the dialog without showing it. Linkify runs only when the message view
        // is already found here; otherwise the message shows without clickable links.
        TextView textView = messageBox.findViewById(android.R.id.message);
        if (textView != null) {
            Linkify.addLinks(textView, Linkify.ALL);
        }
        messageBox.show();
    }

    public static void logNonStaticStarterUse(Object o) {
        Timber.i("%s: use the static starter/new instance method with appropriate parameters to create an instance of ", o.getClass().getName());
    }

}
