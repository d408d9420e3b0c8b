// Stand-in for Adjust's InstallReferrer: makes the reflective calls to the install referrer client.
package com.adjust.sdk;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class InstallReferrer {
    public final InstallReferrerReadListener referrerCallback;

    public InstallReferrer(InstallReferrerReadListener referrerCallback) {
        this.referrerCallback = referrerCallback;
    }

    /**
     * Calls the method on target; what the method throws is thrown as it is.
     */
    public Object invokeI(Object target, Method method, Object[] args) throws Throwable {
        try {
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }
}
