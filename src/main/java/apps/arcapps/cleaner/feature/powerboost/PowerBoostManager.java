/*
 * Process-wide singleton that drives a power boost on its own worker thread. setApps fixes the
 * list of apps. start copies that list and, for each app, posts the settings details screen to the
 * main thread, then blocks on a semaphore that signalWorker or stop releases; a six-second timeout
 * moves on regardless. Listener callbacks are always posted to the main looper. The running flag
 * is set by start and cleared by stop or by the end of the loop, and it is shared between the
 * worker and its callers.
 */
package apps.arcapps.cleaner.feature.powerboost;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Runs a power boost: opens the system app details screen of each chosen app in turn and waits
 * until PowerBoostService has pressed Force stop and confirmed it (signalWorker), or until a
 * timeout, before moving on. Listeners hear of each stopped app on the main thread.
 */
public final class PowerBoostManager {

    /**
     * How long the worker waits for a confirmation per app before moving on without reporting that
     * app.
     */
    private static final long APP_TIMEOUT_SECONDS = 6;
    /**
     * Pause after onNextApp before the next app's screen opens.
     */
    private static final long NEXT_APP_DELAY_MS = 500;

    private static PowerBoostManager instance;

    /**
     * Copy-on-write, so listeners may add or remove themselves while a callback loop iterates.
     */
    private final List<PowerBoostListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Starts with no permits: each release is either one confirmation or the wake-up from stop.
     */
    private final Semaphore confirmed = new Semaphore(0);
    private List<PowerBoostAppItem> apps = new ArrayList<>();
    /**
     * Volatile, so the worker sees a stop() from the main thread at its next check.
     */
    private volatile boolean running;

    private PowerBoostManager() {
    }

    public static synchronized PowerBoostManager getInstance() {
        if (instance == null) {
            instance = new PowerBoostManager();
        }
        return instance;
    }

    /**
     * The apps the next start() walks through, in this order.
     */
    public void setApps(List<PowerBoostAppItem> apps) {
        // Copied, so later changes to the caller's list do not reach the run.
        this.apps = new ArrayList<>(apps);
    }

    public int getAppCount() {
        return apps.size();
    }

    public void addListener(PowerBoostListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PowerBoostListener listener) {
        listeners.remove(listener);
    }

    public boolean isRunning() {
        return running;
    }

    /**
     * Starts the run on a worker thread; does nothing while a run is in progress.
     */
    public void start(final Activity activity) {
        if (running) {
            return;
        }
        running = true;
        // The worker iterates its own copy, so a setApps during a run only affects the next start.
        final List<PowerBoostAppItem> queue = new ArrayList<>(apps);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop also ends as soon as running turns false, which is checked before each
                // app.
                for (int i = 0; i < queue.size() && running; i++) {
                    final PowerBoostAppItem item = queue.get(i);
                    // Drops permits left over from a late confirmation of the previous app, or
                    // from a stop while idle, so only a release after this point counts for this
                    // app.
                    confirmed.drainPermits();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            activity.startActivity(createDetailsIntent(item.getPackageName()));
                        }
                    });
                    boolean stopped;
                    try {
                        // True on a release within 6 seconds, false on timeout; a timed-out app is
                        // neither reported nor retried.
                        stopped = confirmed.tryAcquire(APP_TIMEOUT_SECONDS, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        // An interrupt leaves the loop but still reaches the finishing code below.
                        break;
                    }
                    // A release from stop() also wakes the wait, but running is then false, so the
                    // app is not reported.
                    if (stopped && running) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (PowerBoostListener l : listeners) {
                                    l.onAppProcessed(item);
                                }
                            }
                        });
                    }
                    // Example: with 3 apps all confirmed, listeners get onAppProcessed 3 times and
                    // onNextApp twice, since none follows the last app, then onFinished.
                    if (running && i + 1 < queue.size()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                for (PowerBoostListener l : listeners) {
                                    l.onNextApp();
                                }
                            }
                        });
                        try {
                            Thread.sleep(NEXT_APP_DELAY_MS);
                        } catch (InterruptedException e) {
                            break;
                        }
                    }
                }
                // Cleared before onFinished is posted, so listeners already see isRunning as false
                // when they are told.
                running = false;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (PowerBoostListener l : listeners) {
                            l.onFinished();
                        }
                    }
                });
            }
        }, "power-boost").start();
    }

    /**
     * Called by the accessibility service once the force stop of the current app is confirmed.
     */
    public void signalWorker() {
        confirmed.release();
    }

    /**
     * Ends the run after the current app.
     */
    public void stop() {
        running = false;
        // Wakes a worker blocked in tryAcquire at once, instead of after the timeout.
        confirmed.release();
    }

    static Intent createDetailsIntent(String packageName) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null));
        // NO_HISTORY removes the settings screen once it is left; NEW_TASK and
        // EXCLUDE_FROM_RECENTS keep it in its own task and out of the recents list.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_HISTORY
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        return intent;
    }
}
