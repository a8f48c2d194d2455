/*
 * Handles the Play Store install-referrer broadcast. When the intent carries extras, it saves the
 * time of receipt and the referrer string to default preferences, each only if not already stored,
 * and then sends a local ACTION_UPDATE_DATA broadcast. A null intent, any other action or an
 * intent without extras only logs an error under the ReferrerReceiver tag.
 */
package com.video.maker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.Date;

public class PackageStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String message;
        if (intent == null) {
            message = "Intent is null";
        } else if ("com.android.vending.INSTALL_REFERRER".equals(intent.getAction())) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Context applicationContext = context.getApplicationContext();
                long time = new Date().getTime();
                if (!LoadingEffects.adsDisabled) {
                }
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(applicationContext.getApplicationContext());
                if (!defaultSharedPreferences.contains("REFERRER_DATE")) {
                    // A later referrer broadcast keeps the first stored time.
                    defaultSharedPreferences.edit().putLong("REFERRER_DATE", time).apply();
                }

                // A referrer extra that is not a String makes this cast throw; a missing one gives
                // null.
                String referrer = (String) extras.get("referrer");
                if (!defaultSharedPreferences.contains("REFERRER_DATA")) {
                    // Putting null removes the key, so a later broadcast can still store a
                    // referrer.
                    defaultSharedPreferences.edit().putString("REFERRER_DATA", referrer).apply();
                }
                // Broadcast ACTION_UPDATE_DATA to the matching local receivers.
                LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("ACTION_UPDATE_DATA"));
                // Returning here skips the error log below.
                return;
            }
            message = "No data in intent";
        } else {
            message = "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction();
        }
        Log.e("ReferrerReceiver", message);
    }
}
