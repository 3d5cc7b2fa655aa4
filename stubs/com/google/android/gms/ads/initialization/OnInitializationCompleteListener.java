// Stand-in for the ad SDK (com.google.android.gms.ads): an ad service, not rebuilt here.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
