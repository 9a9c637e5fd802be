/*
 * Stand-in for Google Play services' API handle (Google app indexing is not served here): names
 * one service that a GoogleApiClient is built with.
 */
package com.google.android.gms.common.api;

public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
