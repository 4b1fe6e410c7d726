/*
 * Binds the video player controller layout, exposing only its ConstraintLayout root. bind checks
 * sixteen children in a fixed order: five icons, two LinearLayout groups, a NestedScrollView,
 * seven text views and a seek bar. Every lookup must succeed before the binding is built. The
 * first absent child ends bind with a NullPointerException naming that id. None of the found
 * children is kept, so the binding exposes only the root.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import fendedor.ios.widget.topwidgets.R;

import androidx.viewbinding.ViewBindings;

public final class LayoutVideoPlayerControllerBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public LayoutVideoPlayerControllerBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutVideoPlayerControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return bind(inflater.inflate(R.layout.layout_video_player_controller, null, false));
  }

  @NonNull
  public static LayoutVideoPlayerControllerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups follow this order, and id is overwritten before each one; if preview and
    // videoSeekView are both absent, the message names preview, because the search stops at the
    // first failure.
    missingId: {
      id = R.id.dismiss_controller_icon;
      ImageView dismissControllerIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (dismissControllerIcon == null) {
        break missingId;
      }

      id = R.id.full_screen_icon;
      ImageView fullScreenIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (fullScreenIcon == null) {
        break missingId;
      }

      id = R.id.next_play_url;
      ImageView nextPlayUrl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (nextPlayUrl == null) {
        break missingId;
      }

      id = R.id.play_state;
      ImageView playState = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (playState == null) {
        break missingId;
      }

      id = R.id.preview;
      ImageView preview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      // The two LinearLayout groups, topController and videoInfo, are checked for presence only.
      id = R.id.topController;
      LinearLayout topController = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (topController == null) {
        break missingId;
      }

      id = R.id.videoInfo;
      LinearLayout videoInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (videoInfo == null) {
        break missingId;
      }

      id = R.id.volumeAndBirghtnessController;
      NestedScrollView volumeAndBirghtnessController =
          (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (volumeAndBirghtnessController == null) {
        break missingId;
      }

      id = R.id.volumeTextValue;
      TextView volumeTextValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeTextValue == null) {
        break missingId;
      }

      id = R.id.watch_further;
      TextView watchFurther = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (watchFurther == null) {
        break missingId;
      }

      id = R.id.videoName;
      TextView videoName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoName == null) {
        break missingId;
      }

      id = R.id.videoAuthor;
      TextView videoAuthor = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoAuthor == null) {
        break missingId;
      }

      id = R.id.videoPlayNumberTextView;
      TextView videoPlayNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayNumberTextView == null) {
        break missingId;
      }

      id = R.id.videoPlayOnlineNumberTextView;
      TextView videoPlayOnlineNumberTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoPlayOnlineNumberTextView == null) {
        break missingId;
      }

      // This check searches for the id text_recall_coin; the local name videoDuration does not
      // change which view is searched.
      id = R.id.text_recall_coin;
      TextView videoDuration = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (videoDuration == null) {
        break missingId;
      }

      // The seek bar is the last check, so it is searched only after all fifteen earlier children
      // were found.
      id = R.id.videoSeekView;
      AppCompatSeekBar videoSeekView = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (videoSeekView == null) {
        break missingId;
      }

      // The cast happens only after every check passes; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LayoutVideoPlayerControllerBinding((ConstraintLayout) rootView);
    }
    // Reached only by a break, so id is the failed child; getResourceName gives its full resource
    // name, for example that of topController when that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
