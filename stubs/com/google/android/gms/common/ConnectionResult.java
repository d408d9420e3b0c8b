// Stand-in for com.google.android.gms.common.ConnectionResult, a Play services connection outcome.
package com.google.android.gms.common;

public class ConnectionResult {
    public final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }
}
