/*
 * Stand-in for the GDT ad SDK (com.qq.e.*), which this project cannot ship: it serves test ads
 * on this machine. Only a test's own call sets the two switches below.
 */
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTADManager {

    /** How long a load takes to answer, as a round trip to the ad server would. */
    public static final long LOAD_MILLIS = 100;

    /** Set by a test: every load answers with no fill. */
    public static boolean noFill = false;
    /** Set by a test: the viewer closes a rewarded video before its reward. */
    public static boolean closeBeforeReward = false;

    private static final GDTADManager instance = new GDTADManager();

    public static GDTADManager getInstance() {
        return instance;
    }

    /** The test ads need no app id: any id is accepted. */
    public boolean initWith(Context context, String appId) {
        return true;
    }
}
