/*
 * Stand-in for Google app indexing (not served here): the service handle a GoogleApiClient is
 * built with, and the calls that tell the index a page view started and ended. The stand-in keeps
 * the started actions on the client instead of sending them to the phone's index.
 */
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;

public final class AppIndex {

    public static final Api API = new Api("AppIndex.API");

    private AppIndex() {
    }

    public static final class AppIndexApi {

        private AppIndexApi() {
        }

        /**
         * Returns false, recording nothing, when the client is not connected or was built without
         * API.
         */
        public static boolean start(GoogleApiClient client, Action action) {
            if (!client.isConnected() || !client.hasApi(API)) {
                return false;
            }
            client.getStartedActions().add(action);
            return true;
        }

        /**
         * Returns false when the action was not started on this client.
         */
        public static boolean end(GoogleApiClient client, Action action) {
            return client.getStartedActions().remove(action);
        }
    }
}
