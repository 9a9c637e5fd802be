/*
 * Stand-in for Google app indexing's action (not served here): what the user is doing in the app,
 * a type and a title with the web and app addresses of the page.
 */
package com.google.android.gms.appindexing;

import android.net.Uri;

public final class Action {

    public static final String TYPE_VIEW = "http://schema.org/ViewAction";

    private final String type;
    private final String title;
    private final Uri webUrl;
    private final Uri appUri;

    private Action(String type, String title, Uri webUrl, Uri appUri) {
        this.type = type;
        this.title = title;
        this.webUrl = webUrl;
        this.appUri = appUri;
    }

    public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
        return new Action(type, title, webUrl, appUri);
    }

    /**
     * Two actions are the same when all four parts are, so an end matches its start.
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Action)) {
            return false;
        }
        Action action = (Action) other;
        return type.equals(action.type) && title.equals(action.title)
                && String.valueOf(webUrl).equals(String.valueOf(action.webUrl))
                && String.valueOf(appUri).equals(String.valueOf(action.appUri));
    }

    @Override
    public int hashCode() {
        return (type + title).hashCode();
    }
}
