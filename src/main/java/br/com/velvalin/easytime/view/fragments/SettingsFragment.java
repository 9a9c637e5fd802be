/*
 * Fills the video-quality preference list by matching the camera's supported video sizes against
 * the device's CamcorderProfile qualities. onCreate gets the CameraController from ConfigActivity.
 * initialiseVideoQuality collects each supported profile's frame size, and
 * initialiseVideoQualityFromProfiles walks the qualities from highest to lowest, letting
 * addVideoResolutions give each camera size one quality string. Each string becomes a
 * ListPreference value, and getCamcorderProfileDescription turns it back into a readable label.
 * The preference key is then switched to the key that MenuFragment.openStudy reads.
 */
package br.com.velvalin.easytime.view.fragments;

import android.content.SharedPreferences;
import android.media.CamcorderProfile;
import android.os.Build;
import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;
import android.util.Pair;
import android.util.SparseArray;

import br.com.velvalin.easytime.R;
import br.com.velvalin.easytime.view.ConfigActivity;
import br.com.velvalin.easytime.view.opencamera.CameraController.CameraController;
import br.com.velvalin.easytime.view.opencamera.PreferenceKeys;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@SuppressWarnings( "deprecation" ) public class SettingsFragment extends PreferenceFragment  {

    CameraController controller;
    private SharedPreferences sharedPreferences;
    private int[] heights;
    private int[] widths;
    /**
     * Holds strings of the form "<id>" or "<id>_r<w>x<h>". It stays null when there is no
     * controller, which skips the list setup in onCreate.
     */
    private List<String> videoQuality = null;
    private List<CameraController.Size> videoSizes = null;
    private int cameraId;

    @Override
    public void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        controller = ((ConfigActivity)getActivity()).loadController();
        addPreferencesFromResource(R.xml.preferences);

        sharedPreferences = PreferenceManager.getDefaultSharedPreferences( getActivity() );
        // With no controller (the camera did not open) there are no sizes and the list stays empty.
        if (controller != null) {
            // videoSizes must be set before initialiseVideoQuality, because addVideoResolutions
            // matches against it.
            videoSizes = controller.getCameraFeatures().video_sizes;
            initialiseVideoQuality();

            // heights and widths mirror video_sizes index for index; sizes [1920x1080, 1280x720]
            // give widths {1920, 1280} and heights {1080, 720}.
            heights = new int[controller.getCameraFeatures().video_sizes.size()];
            widths = new int[controller.getCameraFeatures().video_sizes.size()];
            int index = 0;
            for (CameraController.Size sizes : controller.getCameraFeatures().video_sizes) {
                heights[index] = sizes.height;
                widths[index] = sizes.width;
                index++;
            }
        }

        if(videoQuality != null) {
            // entries are the labels the user sees and values are the stored strings, paired by
            // index.
            final CharSequence[] entries = new CharSequence[videoQuality.size()];
            final CharSequence[] values  = new CharSequence[videoQuality.size()];

            for(int count = 0; count < videoQuality.size(); count++) {
                entries[count] = getCamcorderProfileDescription(videoQuality.get(count));
                values[count]  = videoQuality.get(count);
            }

            //Setting entries
            ListPreference listPreference = (ListPreference) findPreference("preference_video_quality");
            // R.xml.preferences must declare "preference_video_quality", or findPreference returns
            // null and this call throws.
            listPreference.setEntries(entries);
            listPreference.setEntryValues(values);

            //Selecting the stored value
            String videoQualityPreferenceKey = PreferenceKeys.getVideoQualityPreferenceKey(0);
            String defaultValue = sharedPreferences.getString( videoQualityPreferenceKey, "" );
            // With nothing stored, the "" default matches no entry value, so no item starts
            // selected.
            listPreference.setValue(defaultValue);
            // Renaming the key after setValue makes later selections persist under the key
            // MenuFragment.openStudy checks, not under the XML key.
            listPreference.setKey(videoQualityPreferenceKey);

        }

    }

    /**
     * For example, a profile whose quality field is QUALITY_HIGH at 1920x1080 gives "Highest: Full
     * HD 1920x1080 (16:9, 2.07MP)". A size outside the table gets no type name, as in "800x600
     * (4:3, 0.48MP)".
     */
    public String getCamcorderProfileDescription (String quality) {
        CamcorderProfile profile = getCamcorderProfile(quality);
        String highest = "";
        // Only the profile's quality field decides the prefix, so an "_r" override on a high
        // profile still reads "Highest: ".
        if( profile.quality == CamcorderProfile.QUALITY_HIGH ) {
            highest = "Highest: ";
        }
        String type = "";
        // Only exact width and height pairs match, so a rotated 1080x1920 frame matches none and
        // gets no type name.
        if( profile.videoFrameWidth == 3840 && profile.videoFrameHeight == 2160 )
            type = "4K Ultra HD ";
        else if( profile.videoFrameWidth == 1920 && profile.videoFrameHeight == 1080 )
            type = "Full HD ";
        else if( profile.videoFrameWidth == 1280 && profile.videoFrameHeight == 720 )
            type = "HD ";
        else if( profile.videoFrameWidth == 720 && profile.videoFrameHeight == 480 )
            type = "SD ";
        else if( profile.videoFrameWidth == 640 && profile.videoFrameHeight == 480 )
            type = "VGA ";
        else if( profile.videoFrameWidth == 352 && profile.videoFrameHeight == 288 )
            type = "CIF ";
        else if( profile.videoFrameWidth == 320 && profile.videoFrameHeight == 240 )
            type = "QVGA ";
        else if( profile.videoFrameWidth == 176 && profile.videoFrameHeight == 144 )
            type = "QCIF ";
        return highest + type + profile.videoFrameWidth + "x" + profile.videoFrameHeight + " " + getAspectRatioMPString(profile.videoFrameWidth, profile.videoFrameHeight);
    }

    public static String getAspectRatioMPString (int width, int height) {
        return "(" + getAspectRatio(width, height) + ", " + getMPString(width, height) + ")";
    }

    public static String getMPString (int width, int height) {
        // Megapixels as decimal millions: 1280x720 gives 921600 / 1000000 = 0.9216, shown as
        // "0.92MP".
        float mp_value = width*height/1000000.0f;
        return formatFloatToString(mp_value) + "MP";
    }

    private static String formatFloatToString (final float f) {
        // Whole numbers without decimals, otherwise two decimal places
        final int i = (int) f;
        if( f == i )
            return Integer.toString(i);
        // Locale.getDefault makes the decimal separator follow the device, for example "0,92" in
        // locales that use a comma.
        return String.format(Locale.getDefault(), "%.2f", f);
    }

    private static String getAspectRatio (int width, int height) {
        int gcf = greatestCommonFactor(width, height);
        // gcf is 0 only for 0x0, where division would throw, and that pair prints "0:0".
        if( gcf > 0 ) {
            width /= gcf;
            height /= gcf;
        }
        return width + ":" + height;
    }

    /**
     * Euclid's algorithm: for 1920 and 1080 the pairs run (1920,1080), (1080,840), (840,240),
     * (240,120), (120,0), giving 120, so getAspectRatio prints 16:9.
     */
    private static int greatestCommonFactor (int a, int b) {
        while (b > 0) {
            int temp = b;
            b = a % b; // % is remainder
            a = temp;
        }
        return a;
    }

    /**
     * Parses "<id>" or "<id>_r<w>x<h>". For example, "<id>_r1280x720" gives that profile with its
     * frame size replaced by 1280x720. Profiles are read for the camera the list was built for
     * (camera 0 before that). If the id fails to parse, that camera's QUALITY_HIGH profile is
     * returned. If only the override fails, the profile keeps its own size.
     */
    private CamcorderProfile getCamcorderProfile(String quality) {
        // Fetched before parsing so that a failed id parse still returns a usable profile.
        CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
        try {
            int profile_id;
            // Only the first '_' separates the id from the override.
            int index = quality.indexOf('_');
            if( index != -1 )
                profile_id = Integer.parseInt( quality.substring(0, index) );
            else
                profile_id = Integer.parseInt(quality);
            camcorder_profile = CamcorderProfile.get(cameraId, profile_id);
            // An "_r<width>x<height>" suffix overrides the profile's resolution
            if( index != -1 && index+1 < quality.length() ) {
                String override_string = quality.substring(index+1);
                // Length 4 is the shortest well-formed override, with one-digit sizes as in
                // "r1x1".
                if( override_string.charAt(0) == 'r' && override_string.length() >= 4 ) {
                    int sep_index = override_string.indexOf('x');
                    // Without an 'x' the override is ignored and the profile keeps its own size.
                    if( sep_index > -1 ) {
                        String resolution_w_s = override_string.substring(1, sep_index);
                        String resolution_h_s = override_string.substring(sep_index+1);
                        int resolution_w = Integer.parseInt(resolution_w_s);
                        int resolution_h = Integer.parseInt(resolution_h_s);
                        camcorder_profile.videoFrameWidth = resolution_w;
                        camcorder_profile.videoFrameHeight = resolution_h;
                    }
                }
            }
        } catch(NumberFormatException exception) {
            exception.printStackTrace();
        }
        return camcorder_profile;
    }

    private void initialiseVideoQuality() {

        cameraId = controller.getCameraId();
        // Keyed by CamcorderProfile quality constant, each holding that profile's (width, height).
        SparseArray<Pair<Integer, Integer>> profiles = new SparseArray<>();

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_HIGH) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_HIGH);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_HIGH, pair);
        }

        // QUALITY_2160P only exists from API 21, so it is queried only on Lollipop and later.
        if( android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP ) {
            int quality = CamcorderProfile.QUALITY_2160P;
            if (CamcorderProfile.hasProfile(cameraId, quality)) {
                CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, quality);
                Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
                profiles.put(quality, pair);
            }
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_1080P) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_1080P);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_1080P, pair);
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_720P) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_720P);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_720P, pair);
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_480P) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_480P);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_480P, pair);
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_CIF) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_CIF);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_CIF, pair);
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_QVGA) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_QVGA);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_QVGA, pair);
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_QCIF) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_QCIF);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_QCIF, pair);
        }

        if( CamcorderProfile.hasProfile(cameraId, CamcorderProfile.QUALITY_LOW) ) {
            CamcorderProfile camcorder_profile = CamcorderProfile.get(cameraId, CamcorderProfile.QUALITY_LOW);
            Pair<Integer, Integer> pair = new Pair<>(camcorder_profile.videoFrameWidth, camcorder_profile.videoFrameHeight);
            profiles.put(CamcorderProfile.QUALITY_LOW, pair);
        }

        initialiseVideoQualityFromProfiles(profiles);
    }

    public void initialiseVideoQualityFromProfiles ( SparseArray<Pair<Integer, Integer>> profiles) {

        // Rebuilt from empty on each call, so calling it again replaces the list instead of adding
        // to it.
        videoQuality = new ArrayList<>();

        boolean[] done_video_size;
        // One flag per camera size, so each size yields at most one quality string. The flags are
        // null when there are no sizes; addVideoResolutions then returns early and the list stays
        // empty.
        if( videoSizes != null ) {
            done_video_size = new boolean[videoSizes.size()];
            for(int i=0;i<videoSizes.size();i++)
                done_video_size[i] = false;
        }
        else
            done_video_size = null;

        // Qualities are visited from highest to lowest, so each size goes to the highest profile
        // whose area it reaches.
        if( profiles.get(CamcorderProfile.QUALITY_HIGH) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_HIGH);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_HIGH, pair.first, pair.second);
        }

        if( profiles.get(CamcorderProfile.QUALITY_1080P) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_1080P);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_1080P, pair.first, pair.second);
        }

        if( profiles.get(CamcorderProfile.QUALITY_720P) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_720P);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_720P, pair.first, pair.second);
        }

        if( profiles.get(CamcorderProfile.QUALITY_480P) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_480P);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_480P, pair.first, pair.second);
        }

        if( profiles.get(CamcorderProfile.QUALITY_CIF) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_CIF);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_CIF, pair.first, pair.second);
        }

        if( profiles.get(CamcorderProfile.QUALITY_QVGA) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_QVGA);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_QVGA, pair.first, pair.second);
        }

        if( profiles.get(CamcorderProfile.QUALITY_QCIF) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_QCIF);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_QCIF, pair.first, pair.second);
        }

        // QUALITY_LOW runs last and takes every size still unclaimed, whatever its area.
        if( profiles.get(CamcorderProfile.QUALITY_LOW) != null ) {
            Pair<Integer, Integer> pair = profiles.get(CamcorderProfile.QUALITY_LOW);
            addVideoResolutions(done_video_size, CamcorderProfile.QUALITY_LOW, pair.first, pair.second);
        }

    }

    /**
     * Take sizes [1920x1080, 1280x720, 800x600] with a 1920x1080 high profile and 1280x720 and
     * 720x480 profiles. The high pass adds "<high>" and skips the smaller two, and the 720P pass
     * adds "<720P>" but skips 800x600 (480000 < 921600). The 480P pass adds "<480P>_r800x600"
     * because 480000 >= 345600.
     */
    private void addVideoResolutions(boolean[] done_video_size, int quality, int min_resolution_w, int min_resolution_h) {

        if( videoSizes == null ) {
            // have CamcorderProfile but no support for any resolutions from Camera API?!
            return;
        }

        for(int i=0;i<videoSizes.size();i++) {
            if( done_video_size[i] )
                continue;
            CameraController.Size size = videoSizes.get(i);

            // An exact match stores the bare id, so getCamcorderProfile keeps the profile's own
            // size.
            if( size.width == min_resolution_w && size.height == min_resolution_h ) {
                videoQuality.add("" + quality);
                done_video_size[i] = true;
            } else if( quality == CamcorderProfile.QUALITY_LOW || size.width*size.height >= min_resolution_w*min_resolution_h ) {

                videoQuality.add(quality + "_r" + size.width + "x" + size.height);
                done_video_size[i] = true;
            }
        }
    }
}
