package com.alrarel.common.daynightmodeutils;

import android.app.Activity;

/**
 * Day/night theme control. The app ships only its day theme, so there is no other theme to put
 * on a screen: init leaves the screen with the theme its manifest gives it.
 */
public class ChangeModeController {
    private static final ChangeModeController INSTANCE = new ChangeModeController();

    public static ChangeModeController getInstance() {
        return INSTANCE;
    }

    public ChangeModeController init(Activity activity, Class<?> attrClass) {
        return this;
    }
}
