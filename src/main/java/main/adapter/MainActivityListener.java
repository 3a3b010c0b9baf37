/*
 * Callback through which a MainActivity instance is passed to an implementing listener.
 */
package main.adapter;

import sjw.core.monkeysphone.ui.screen.main.MainActivity;

public interface  MainActivityListener {
    void onMainActivityReady(MainActivity activity);
}
