// Stand-in for Adjust's InstallReferrerReadListener: told when reading the install referrer fails.
package com.adjust.sdk;

public interface InstallReferrerReadListener {
    void onFail(String message);
}
