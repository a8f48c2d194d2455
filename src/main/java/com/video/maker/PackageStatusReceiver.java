package com.video.maker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

/**
 * On an install referrer broadcast, stores the first referrer time and value, then notifies local
 * receivers with ACTION_UPDATE_DATA.
 */
public class PackageStatusReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String matchAction;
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
                // Both keys are written only when absent, so a repeated broadcast keeps the first
                // time and value.
                if (!defaultSharedPreferences.contains("REFERRER_DATE")) {
                    defaultSharedPreferences.edit().putLong("REFERRER_DATE", time).apply();
                }

                String referrer = (String) extras.get("referrer");
                Context applicationContext2 = context.getApplicationContext();
                SharedPreferences defaultSharedPreferences2 = PreferenceManager.getDefaultSharedPreferences(applicationContext2.getApplicationContext());
                if (!defaultSharedPreferences2.contains("REFERRER_DATA")) {
                    defaultSharedPreferences2.edit().putString("REFERRER_DATA", referrer).apply();
                }
                // Broadcast ACTION_UPDATE_DATA to the matching local receivers.
                d.r.a.a_2 broadcastManager = d.r.a.a_2.a(context);
                Intent intent2 = new Intent("ACTION_UPDATE_DATA");
                // Matching and queueing happen under lock b, so the receiver lists and the pending
                // queue change together.
                synchronized (broadcastManager.b) {
                    String action = intent2.getAction();
                    String pendingAction = action;
                    String resolveTypeIfNeeded = intent2.resolveTypeIfNeeded(broadcastManager.a.getContentResolver());
                    Uri data = intent2.getData();
                    String scheme = intent2.getScheme();
                    Set<String> categories = intent2.getCategories();

                    // Flag bit 8 turns on verbose logging of each resolution step.
                    boolean debug = (intent2.getFlags() & 8) != 0;
                    if (debug) {
                        Log.v("LocalBroadcastManager", "Resolving type " + resolveTypeIfNeeded + " scheme " + scheme + " of intent " + intent2);
                    }
                    ArrayList receivers = (ArrayList) broadcastManager.c.get(intent2.getAction());
                    if (receivers != null) {
                        if (debug) {
                            Log.v("LocalBroadcastManager", "Action list: " + receivers);
                        }
                        ArrayList matched = null;
                        for (int i = 0; i < receivers.size(); i++) {
                            d.r.a.a_2.c_2 record = (d.r.a.a_2.c_2) receivers.get(i);
                            if (debug) {
                                Log.v("LocalBroadcastManager", "Matching against filter " + record.a);
                            }
                            // Records with c set are skipped. c is set on a match and cleared
                            // again after the loop, so it only holds during this pass.
                            if (record.c) {
                                if (debug) {
                                    Log.v("LocalBroadcastManager", "  Filter's target already added");
                                }
                                matchAction = pendingAction;
                            } else {
                                matchAction = pendingAction;
                                int match = record.a.match(pendingAction, resolveTypeIfNeeded, scheme, data, categories, "LocalBroadcastManager");
                                if (match >= 0) {
                                    if (debug) {
                                        Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                                    }
                                    if (matched == null) {
                                        matched = new ArrayList();
                                    }
                                    matched.add(record);
                                    record.c = true;
                                } else if (debug) {
                                    // Negative match codes name the failed test: -4 category, -3
                                    // action, -2 data, -1 type.
                                    String reason = match != -4 ? match != -3 ? match != -2 ? match != -1 ? "unknown reason" : "type" : "data" : "action" : "category";
                                    Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                                }
                            }
                            // pendingAction stays the intent's action on every iteration, since
                            // both branches assign the same value.
                            pendingAction = matchAction;
                        }
                        if (matched != null) {
                            for (int i2 = 0; i2 < matched.size(); i2++) {
                                ((d.r.a.a_2.c_2) matched.get(i2)).c = false;
                            }
                            broadcastManager.d.add(new d.r.a.a_2.b_2(intent2, matched));
                            // Message 1 is posted only when none is queued, so broadcasts sent
                            // back to back share one pending message.
                            if (!broadcastManager.e.hasMessages(1)) {
                                broadcastManager.e.sendEmptyMessage(1);
                            }
                        }
                    }
                }
                // A handled broadcast returns here, so only the three failure paths reach the
                // error log.
                return;
            }
            message = "No data in intent";
        } else {
            message = "Wrong action! Expected: com.android.vending.INSTALL_REFERRER but was: " + intent.getAction();
        }
        Log.e("ReferrerReceiver", message);
    }
}
