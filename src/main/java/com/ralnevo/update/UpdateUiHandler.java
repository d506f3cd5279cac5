/*
 * Two-method callback the app implements so the update engine can reach its UI; it holds no state
 * of its own.
 */
package com.ralnevo.update;

/**
 * The app's side of the update engine: it is handed the engine, then hears each change of the
 * update state (0 checking, 2 no update, 3 update found with its type as param, 4 error,
 * 5 no network, 100 close).
 */
public interface UpdateUiHandler {
    void setUpdater(Updater updater);

    void onNewState(int type, int param, boolean isManual);
}
