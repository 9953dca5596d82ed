/*
 * Holds typed references to the four views of the video player layout: a close button frame, a
 * container layout, an exercise title and an ExoPlayer PlayerView. It declares no bound variable
 * and no setter, so callers attach behaviour and content to these views directly. All inflate and
 * bind overloads reach DataBindingUtil with R.layout.fragment_video_player, passing the default
 * component when none is given.
 */
package com.fenlevo.fitjab.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.fenlevo.fitjab.R;

public abstract class FragmentVideoPlayerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout btnClose;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView tvExercise;

  /**
   * PlayerView shows nothing until a player is set on it, and nothing in this class sets one.
   */
  @NonNull
  public final PlayerView videoPlayer;

  /**
   * Each view is stored once; _localFieldCount is handed unchanged to ViewDataBinding.
   */
  protected FragmentVideoPlayerBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      FrameLayout btnClose, RelativeLayout layout, TextView tvExercise, PlayerView videoPlayer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.layout = layout;
    this.tvExercise = tvExercise;
    this.videoPlayer = videoPlayer;
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // root supplies layout params and, when attachToRoot is true, becomes the parent of the
    // inflated tree.
    return (FragmentVideoPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent and attachToRoot false, so the caller must add the root view to a
    // container itself.
    return (FragmentVideoPlayerBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_video_player, null, false, component);
  }

  public static FragmentVideoPlayerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps an already inflated fragment_video_player tree and casts the binding returned for it.
   */
  public static FragmentVideoPlayerBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    return (FragmentVideoPlayerBinding)bind(component, view, R.layout.fragment_video_player);
  }
}
