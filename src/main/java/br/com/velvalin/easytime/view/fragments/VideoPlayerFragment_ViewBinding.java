/*
 * Binds a VideoPlayerFragment to its layout: the video view and the play/pause button are stored
 * in the fragment, and clicks on the play/pause and maximize buttons are forwarded to playPause
 * and dismissDialog. As with the other binding, unbind clears those fields and listeners and may
 * be called only once.
 */
package br.com.velvalin.easytime.view.fragments;

import android.view.View;
import android.widget.VideoView;

import br.com.velvalin.easytime.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.clans.fab.FloatingActionButton;

public class VideoPlayerFragment_ViewBinding<T extends VideoPlayerFragment> implements Unbinder {
  protected T target;

  private View view2131230877;

  private View view2131230849;

  public VideoPlayerFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.fragPlayerVideoView, "field 'videoPlayer'", VideoView.class);
    view = Utils.findRequiredView(source, R.id.playPauseFragButton, "field 'playPauseBtn' and method 'playPause'");
    // The play/pause view is both a field and a click source, so it is found once and then checked
    // to be a FloatingActionButton before it is stored.
    target.playPauseBtn = Utils.castView(view, R.id.playPauseFragButton, "field 'playPauseBtn'", FloatingActionButton.class);
    view2131230877 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to the FloatingActionButton type that the handler
        // takes; a view of any other type makes the click fail.
        target.playPause(Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "playPause", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.maximizeFragVideoButton, "method 'dismissDialog'");
    view2131230849 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dismissDialog(Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "dismissDialog", 0));
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoPlayer = null;
    target.playPauseBtn = null;

    view2131230877.setOnClickListener(null);
    view2131230877 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;

    this.target = null;
  }
}
