// Stand-in for the Google Mobile Ads SDK's MobileAds (no registry serves the SDK and ad services
// are not rebuilt here): it only logs that the app initialised it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public class MobileAds {

    /**
     * Only logs here; the SDK's initialize starts its services.
     */
    public static void initialize(Context context, String applicationCode) {
        Log.i("MobileAds", "initialized for " + applicationCode);
    }
}
