package br.com.velvalin.easytime.view.opencamera;

/**
 * Keys of the camera and study settings kept in the default shared preferences. The same keys name
 * the preferences of res/xml/preferences.
 */
public class PreferenceKeys {

    /**
     * One key per camera, because each camera lists its own video sizes. For example, camera 0
     * gives "preference_video_quality_0".
     */
    public static String getVideoQualityPreferenceKey(int cameraId) {
        return "preference_video_quality_" + cameraId;
    }

    /**
     * What the media keys do on the study screen: "volume_take_photo" (the default) starts or
     * pauses the recording, "volume_focus", "volume_auto_stabilise" or "volume_really_nothing".
     */
    public static String getVolumeKeysPreferenceKey() {
        return "preference_volume_keys";
    }

    public static String getMaxBrightnessPreferenceKey() {
        return "preference_max_brightness";
    }

    public static String getKeepDisplayOnPreferenceKey() {
        return "preference_keep_display_on";
    }

    public static String getShowWhenLockedPreferenceKey() {
        return "preference_show_when_locked";
    }

    /**
     * When on, the pick lists match the typed text only at the start of a name, not anywhere in
     * it.
     */
    public static String getDisableSearchBeforeTextPreferenceKey() {
        return "preference_disable_search_before_text";
    }

    /**
     * When on, the operations are those of the itinerary of the chosen sector, product and
     * process, instead of every operation of the sector.
     */
    public static String getItineraryStudyPreference() {
        return "preference_itinerary_study";
    }
}
