package br.com.velvalin.easytime;

import android.content.Context;
import android.media.CamcorderProfile;
import android.media.MediaRecorder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.widget.TabHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The phone's part that the host does not give: Wi-Fi as the active network, mounted external
 * storage, the storages' sizes, camcorder profiles for camera 0, and a media-info
 * provider so that MediaPlayer.create of the raw sounds and of the videos gives a player.
 * TabHost and its TabSpec run their own code, as on a phone (robolectric.properties names the two
 * shadows below in place of Robolectric's, which show every tab at once).
 */
final class Phone {

    private Phone() {
    }

    static void setUp() {
        int[][] qualities = {
                {CamcorderProfile.QUALITY_LOW, 176, 144},
                {CamcorderProfile.QUALITY_480P, 720, 480},
                {CamcorderProfile.QUALITY_720P, 1280, 720},
                {CamcorderProfile.QUALITY_1080P, 1920, 1080},
                {CamcorderProfile.QUALITY_HIGH, 1920, 1080}};
        for (int[] q : qualities) {
            ShadowCamcorderProfile.addProfile(0, q[0], ShadowCamcorderProfile.createProfile(30, q[0],
                    MediaRecorder.OutputFormat.MPEG_4, MediaRecorder.VideoEncoder.H264, 8000000, 30,
                    q[1], q[2], MediaRecorder.AudioEncoder.AAC, 128000, 48000, 2));
        }
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, true));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(RuntimeEnvironment.getApplication().getFilesDir(), 4096, 1024, 1024);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 65536, 16384, 16384);
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Lets TabHost's own code run. */
    @Implements(TabHost.class)
    public static class PhoneTabHost extends ShadowViewGroup {
    }

    /** Lets TabSpec's own code run. */
    @Implements(TabHost.TabSpec.class)
    public static class PhoneTabSpec {
    }
}
