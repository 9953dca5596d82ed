// Stand-in for ExoPlayer 2.10 (com.google.android.exoplayer2.ui.PlayerView): an empty frame that holds its player and buffering setting.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ExoPlayer;

public class PlayerView extends FrameLayout {
    private ExoPlayer player;
    private int showBuffering;

    public PlayerView(Context context) { this(context, null); }

    public PlayerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only stores the player; ExoPlayer's view also attaches its video surface and controls.
     */
    public void setPlayer(ExoPlayer player) { this.player = player; }

    public ExoPlayer getPlayer() { return player; }

    public void setShowBuffering(int showBuffering) { this.showBuffering = showBuffering; }
}
