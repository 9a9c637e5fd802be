/*
 * Plays a video from a file path in a dialog that fills the screen. createPlayer stores the path
 * in the argument bundle so that the fragment keeps it when it is recreated. onCreateView reads
 * the path back after ButterKnife has bound the views. The prepared and completion listeners keep
 * the button icon in step with playback: the pause icon shows while the video plays, the play icon
 * once it stops.
 */
package br.com.velvalin.easytime.view.fragments;

import android.app.DialogFragment;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import br.com.velvalin.easytime.R;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.clans.fab.FloatingActionButton;

/**
 * Full-screen dialog that plays one video file. Playback starts once the video is prepared; the
 * play/pause button toggles it, and the other button closes the dialog.
 */
public class VideoPlayerFragment extends DialogFragment {

    /**
     * The argument key under which createPlayer stores the path and onCreateView reads it back.
     */
    private static final String VIDEO_PATH = "video_path";

    // Bound by VideoPlayerFragment_ViewBinding
    VideoView videoPlayer;
    FloatingActionButton playPauseBtn;

    private Unbinder unbinder;

    public static VideoPlayerFragment createPlayer(String path) {
        VideoPlayerFragment player = new VideoPlayerFragment();
        Bundle arguments = new Bundle();
        arguments.putString(VIDEO_PATH, path);
        player.setArguments(arguments);
        // The style has to be set before the dialog is built, so it is set here at creation rather
        // than in onCreateView.
        player.setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        return player;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.video_player_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Reads the path that createPlayer stored; the arguments bundle is restored with the
        // fragment, so the path is there after recreation too.
        videoPlayer.setVideoPath(getArguments().getString(VIDEO_PATH));
        videoPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Playback starts by itself as soon as the file is ready, so the icon switches to
                // pause at the same moment.
                videoPlayer.start();
                setPlayingStateButton();
            }
        });
        videoPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end of the video isPlaying() turns false, so the button shows play and
                // the next press of playPause takes the start branch.
                setPausedStateButton();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView never ran, so unbinding happens only when the views
        // were actually bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * The choice follows the player's real state rather than a flag kept here, so the icon matches
     * whatever playback is doing.
     */
    public void playPause(FloatingActionButton button) {
        if (videoPlayer.isPlaying()) {
            videoPlayer.pause();
            setPausedStateButton();
        } else {
            videoPlayer.start();
            setPlayingStateButton();
        }
    }

    public void dismissDialog(FloatingActionButton button) {
        // Stops playback and frees the player before the dialog goes away.
        videoPlayer.stopPlayback();
        dismiss();
    }

    private void setPausedStateButton() {
        playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_play_circle_outline));
    }

    private void setPlayingStateButton() {
        playPauseBtn.setImageDrawable(getResources().getDrawable(R.drawable.ic_av_pause_circle_outline));
    }
}
