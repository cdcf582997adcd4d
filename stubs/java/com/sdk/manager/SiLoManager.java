/*
 * Stand-in for the SiLoManager of the com.sdk.manager SDK, which is not served: only destroy(), the one
 * member the app calls.
 */
package com.sdk.manager;

public class SiLoManager {
    public void destroy() {
    }
}
