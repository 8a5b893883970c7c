/*
 * Creates a PlayerView in code and attaches a new SimpleExoPlayer. It gives the player the url
 * extra as a MediaItem and prepares it with playWhenReady already set, so playback starts once
 * enough is buffered. onDestroy releases the player, which returns it to the idle state.
 */
package com.talrodex.tvlive.asimtv3.acitvities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;

/**
 * Plays the url extra (an HLS playlist or a progressive stream) full screen until the screen closes.
 */
public class Exo_Player extends AppCompatActivity {
    SimpleExoPlayer player;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        PlayerView playerView = new PlayerView(this);
        setContentView(playerView);
        this.player = new SimpleExoPlayer.Builder(this).build();
        playerView.setPlayer(this.player);
        this.player.setMediaItem(MediaItem.fromUri(getIntent().getStringExtra("url")));
        this.player.setPlayWhenReady(true);
        this.player.prepare();
    }

    protected void onDestroy() {
        this.player.release();
        super.onDestroy();
    }
}
