// Stand-in for androidx LocalBroadcastManager's internals (the code reaches into its private fields).
package d.r.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Stand-in for androidx LocalBroadcastManager's internals under their obfuscated names, since the
 * code reaches into its fields: a = application context, b = receivers, c = records per action,
 * d = pending broadcasts, e = the main-thread handler. The callers register and match receivers
 * themselves (IntentFilter.match) and queue b_2 records; message 1 delivers the queue.
 */
public final class a_2 {

    private static final Object LOCK = new Object();
    private static a_2 instance;

    public final Context a;
    public final HashMap<BroadcastReceiver, ArrayList<c_2>> b = new HashMap<>();
    public final HashMap<String, ArrayList<c_2>> c = new HashMap<>();
    public final ArrayList<b_2> d = new ArrayList<>();
    public final Handler e;

    private a_2(Context context) {
        this.a = context;
        this.e = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1) {
                    executePendingBroadcasts();
                } else {
                    super.handleMessage(msg);
                }
            }
        };
    }

    /** getInstance(context). */
    public static a_2 a(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = new a_2(context.getApplicationContext());
            }
            return instance;
        }
    }

    private void executePendingBroadcasts() {
        while (true) {
            b_2[] pending;
            synchronized (b) {
                if (d.isEmpty()) {
                    return;
                }
                pending = d.toArray(new b_2[0]);
                d.clear();
            }
            for (b_2 broadcast : pending) {
                for (c_2 record : broadcast.b) {
                    if (!record.d) {
                        record.b.onReceive(a, broadcast.a);
                    }
                }
            }
        }
    }

    /** ReceiverRecord: a = filter, b = receiver, c = broadcasting, d = dead. */
    public static final class c_2 {
        public final IntentFilter a;
        public final BroadcastReceiver b;
        public boolean c;
        public boolean d;

        public c_2(IntentFilter filter, BroadcastReceiver receiver) {
            this.a = filter;
            this.b = receiver;
        }
    }

    /** BroadcastRecord: a = intent, b = the matched receiver records. */
    public static final class b_2 {
        public final Intent a;
        public final ArrayList<c_2> b;

        public b_2(Intent intent, ArrayList<c_2> receivers) {
            this.a = intent;
            this.b = receivers;
        }
    }
}
