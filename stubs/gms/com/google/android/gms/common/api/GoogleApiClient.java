/*
 * Stand-in for Google Play services' client (Google app indexing is not served here): built with
 * the services it will use, connected and disconnected by the screen that owns it. It keeps that
 * state and the app-indexing actions now started on it.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GoogleApiClient {

    private final Set<Api> apis;
    private final List<Object> startedActions = new ArrayList<>();
    private boolean connected = false;

    private GoogleApiClient(Set<Api> apis) {
        this.apis = apis;
    }

    public void connect() {
        connected = true;
    }

    /**
     * Drops the actions still started, as the service forgets a client that leaves.
     */
    public void disconnect() {
        connected = false;
        startedActions.clear();
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean hasApi(Api api) {
        return apis.contains(api);
    }

    /**
     * The actions started and not yet ended on this client; the app-indexing calls change it.
     */
    public List<Object> getStartedActions() {
        return startedActions;
    }

    public static class Builder {

        private final Set<Api> apis = new HashSet<>();

        public Builder(Context context) {
        }

        public Builder addApi(Api api) {
            apis.add(api);
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(new HashSet<>(apis));
        }
    }
}
