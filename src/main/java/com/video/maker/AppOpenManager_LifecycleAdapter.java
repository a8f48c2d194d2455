package com.video.maker;

import d.p.e_2;
import d.p.f_2;
import d.p.j_2;
import d.p.o;

public class AppOpenManager_LifecycleAdapter implements e_2 {
    public final AppOpenManager owner;

    public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
        this.owner = appOpenManager;
    }

    /**
     * Forwards only ON_START to the owner and drops every onAny dispatch.
     */
    @Override
    public void a(j_2 source, f_2.a_2 event, boolean onAny, o logger) {
        boolean hasLogger = logger != null;
        if (onAny) {
            return;
        }
        if (event == f_2.a_2.ON_START) {
            if (hasLogger) {
                Integer calls = logger.a.get("onStart");
                // Bit 1 of the "onStart" entry records a call already made through this logger, so
                // onStart runs at most once per logger; with no logger it always runs.
                boolean alreadyCalled = ((calls != null ? calls.intValue() : 0) & 1) != 0;
                logger.a.put("onStart", Integer.valueOf((calls != null ? calls.intValue() : 0) | 1));
                if (alreadyCalled) {
                    return;
                }
            }
            this.owner.onStart();
        }
    }
}
