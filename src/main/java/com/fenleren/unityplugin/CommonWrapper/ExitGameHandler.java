/*
 * Sends an exit request to a delegate registered through SetCallback; with no delegate, the
 * adapter's OnExitGame runs directly.
 */
package com.fenleren.unityplugin.CommonWrapper;

import com.fenleren.unityplugin.ExitGameAdapter;

public class ExitGameHandler {
    private static ExitGameDelegate delegate = null;

    public static void TryExitGame(ExitGameAdapter adapter) {
        if (delegate != null)
            delegate.TryExitGame(adapter);
        else
            adapter.OnExitGame();
    }

    public static void SetCallback(ExitGameDelegate callback) {
        // Passing null brings back the direct exit.
        delegate = callback;
    }

}
