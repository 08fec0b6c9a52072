/*
 * Shows the app-update dialog through one shared instance. showUpdateDialog builds an AlertDialog
 * whose update button opens the download URL with ACTION_VIEW. When isForce is "1", the later
 * button is left out, back and outside taps cannot cancel the dialog, and it stays open after the
 * update button is pressed.
 */
package com.alrarel.changan.ui.mine.model;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.alrarel.changan.R;

/**
 * The update dialog: "立即更新" opens the new version's download address. A forced update
 * ("isForce" "1") offers no way to close the dialog.
 */
public class UpdateInfo {
    private static UpdateInfo instance;

    public static UpdateInfo getInstance(Context context) {
        if (instance == null) {
            instance = new UpdateInfo();
        }
        return instance;
    }

    public void showUpdateDialog(final String url, String isForce, final Context context) {
        final boolean force = "1".equals(isForce);
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_message)
                .setCancelable(!force)
                .setPositiveButton(R.string.update_now, null);
        if (!force) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        final AlertDialog dialog = builder.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                if (!force) {
                    dialog.dismiss();
                }
            }
        });
    }
}
