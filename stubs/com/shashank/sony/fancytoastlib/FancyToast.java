// Stand-in for FancyToast-Android (com.shashank.sony.fancytoastlib, served only from JitPack): a plain Toast with the message; the type's colours and icon are not drawn.
package com.shashank.sony.fancytoastlib;

import android.content.Context;
import android.widget.Toast;

public class FancyToast {
    public static final int SUCCESS = 1;
    public static final int ERROR = 3;

    public static Toast makeText(Context context, String message, int duration, int type, boolean androidIcon) {
        return Toast.makeText(context, message, duration);
    }
}
