package com.alrarel.changan.utils;

import android.content.Context;
import android.content.Intent;

import java.io.Serializable;

public class IntentUtil {
    public static void startIntent(Context context, Class<?> activity) {
        context.startActivity(new Intent(context, activity));
    }

    /**
     * @return the map a screen was started with under the extra "map", or null
     */
    public static Serializable getMapSerializable(Intent intent) {
        return intent.getSerializableExtra("map");
    }
}
