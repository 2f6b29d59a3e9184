/*
 * Small working replacement of a rating-prompt library, written from this app's calls: it counts
 * launches and days in SharedPreferences and shows the given dialog once both minimums are reached.
 * Rate opens the app's store page and stops asking, No stops asking, Later starts the count again.
 */
package com.tjeannin.apprate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

public class AppRate {
    private static final String PREFS = "apprate";
    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "first_launch";
    private static final String DONT_ASK = "dont_ask";
    private static final String CRASHED = "crashed";
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private final Activity activity;
    private final SharedPreferences prefs;
    private boolean showIfAppHasCrashed = true;
    private long minDays;
    private long minLaunches;
    private AlertDialog.Builder dialog;

    public AppRate(Activity activity) {
        this.activity = activity;
        prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    public void setShowIfAppHasCrashed(boolean show) {
        showIfAppHasCrashed = show;
    }

    public void setMinDaysUntilPrompt(long days) {
        minDays = days;
    }

    public void setMinLaunchesUntilPrompt(long launches) {
        minLaunches = launches;
    }

    public void setCustomDialog(AlertDialog.Builder builder) {
        dialog = builder;
    }

    /** Counts this launch and shows the dialog when it is due. */
    public void init() {
        recordCrashes();
        if (prefs.getBoolean(DONT_ASK, false) || (!showIfAppHasCrashed && prefs.getBoolean(CRASHED, false)))
            return;
        long now = System.currentTimeMillis();
        long launches = prefs.getLong(LAUNCHES, 0) + 1;
        long first = prefs.getLong(FIRST_LAUNCH, now);
        prefs.edit().putLong(LAUNCHES, launches).putLong(FIRST_LAUNCH, first).apply();
        if (launches >= minLaunches && now - first >= minDays * DAY)
            show();
    }

    private void show() {
        AlertDialog shown = dialog.show();
        answer(shown, DialogInterface.BUTTON_POSITIVE);
        answer(shown, DialogInterface.BUTTON_NEGATIVE);
        answer(shown, DialogInterface.BUTTON_NEUTRAL);
    }

    private void answer(final AlertDialog shown, final int which) {
        shown.getButton(which).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (which == DialogInterface.BUTTON_NEUTRAL) {
                    prefs.edit().remove(LAUNCHES).remove(FIRST_LAUNCH).apply();
                } else {
                    prefs.edit().putBoolean(DONT_ASK, true).apply();
                }
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    try {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    } catch (ActivityNotFoundException e) {
                        // No app on this device opens store links.
                    }
                }
                shown.dismiss();
            }
        });
    }

    /** Has an uncaught exception noted in the preferences before the previous handler gets it. */
    private void recordCrashes() {
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        if (previous instanceof CrashRecorder)
            previous = ((CrashRecorder) previous).previous;
        Thread.setDefaultUncaughtExceptionHandler(new CrashRecorder(prefs, previous));
    }

    private static class CrashRecorder implements Thread.UncaughtExceptionHandler {
        private final SharedPreferences prefs;
        private final Thread.UncaughtExceptionHandler previous;

        CrashRecorder(SharedPreferences prefs, Thread.UncaughtExceptionHandler previous) {
            this.prefs = prefs;
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable error) {
            prefs.edit().putBoolean(CRASHED, true).commit();
            if (previous != null)
                previous.uncaughtException(thread, error);
        }
    }
}
