// Stand-in for the Google Mobile Ads SDK's AdListener: the callback an AdView calls once its ad
// has loaded.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }
}
