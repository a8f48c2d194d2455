// Stand-in for Huawei HMS Core's com.huawei.hmf.tasks.Task (library not served): the work runs on a
// worker thread, completion and every listener call are posted to the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Offers only listener registration; HMS Core's Task also has isComplete, isSuccessful, getResult
 * and getException, which this one lacks.
 */
public class Task<TResult> {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnSuccessListener<? super TResult>> successListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    /** Runs the work on a worker thread and completes the returned task on the main looper. */
    public static <T> Task<T> callInBackground(final Callable<T> work) {
        final Task<T> task = new Task<>();
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                T value = null;
                Exception error = null;
                try {
                    value = work.call();
                } catch (Exception e) {
                    error = e;
                }
                final T finalValue = value;
                final Exception finalError = error;
                task.mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        task.complete(finalValue, finalError);
                    }
                });
            }
        });
        worker.setDaemon(true);
        worker.start();
        return task;
    }

    private synchronized void complete(TResult value, Exception error) {
        complete = true;
        result = value;
        exception = error;
        if (error == null) {
            for (OnSuccessListener<? super TResult> listener : successListeners) {
                listener.onSuccess(value);
            }
        } else {
            for (OnFailureListener listener : failureListeners) {
                listener.onFailure(error);
            }
        }
    }

    public synchronized Task<TResult> addOnSuccessListener(final OnSuccessListener<? super TResult> listener) {
        if (!complete) {
            successListeners.add(listener);
        } else if (exception == null) {
            // Added after completion: still called, on the main looper.
            final TResult value = result;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSuccess(value);
                }
            });
        }
        return this;
    }

    public synchronized Task<TResult> addOnFailureListener(final OnFailureListener listener) {
        if (!complete) {
            failureListeners.add(listener);
        } else if (exception != null) {
            final Exception error = exception;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onFailure(error);
                }
            });
        }
        return this;
    }
}
