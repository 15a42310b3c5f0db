/*
 * Inflates a default control layout into a YouTubePlayerView and drives it. Clicks on the panel
 * and on the play/pause, menu and fullscreen buttons all arrive at onClick, which routes them to
 * the player, the popup menu or optional external listeners. Controls fade with a 300 ms alpha
 * animation, and a main-thread Handler hides them 3000 ms after they are shown while isPlaying is
 * true. The seek bar keeps the current-time label in step, and when a drag ends it hands the
 * chosen progress to player.b.
 */
package app.player.ui;

import android.animation.Animator;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pierfrancescosoffritti.youtubeplayer.R;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;
import com.pierfrancescosoffritti.youtubeplayer.player.c_2;
import com.pierfrancescosoffritti.youtubeplayer.player.d_2;
import com.pierfrancescosoffritti.youtubeplayer.player.e_2;

import menu.PlayerMenu;
import popup.DefaultPlayerMenu;
import utils.TimeUtilities;

public class DefaultPlayerUi implements PlayerUiListener, e_2, d_2, View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    @NonNull
    private final YouTubePlayerView playerView;
    @NonNull
    private final c_2 player;
    private View panel, controlsRoot;
    private LinearLayout extraViewsContainer;
    private TextView videoTitle, currentTimeText, durationText, liveIndicator;
    private ProgressBar progressBar;
    private ImageView menuButton, playPauseButton, youtubeButton, fullscreenButton, customActionLeftButton, customActionRightButton;
    private SeekBar seekBar;
    /**
     * Flags shared by the click, animation and seek paths. animateControls does nothing while
     * isPlayerReady or controlsEnabled is false. controlsVisible records the target of the last
     * fade, not the view's current alpha.
     */
    private boolean isPlaying = false, controlsVisible = true, isPlayerReady = false, controlsEnabled = true, autoHideEnabled = true, menuEnabled = true;
    @NonNull
    private PlayerMenu popupMenu;
    @Nullable
    private View.OnClickListener fullscreenClickListener, menuClickListener;
    /**
     * Bound to the main looper so the hide runnable runs on the UI thread, where view animations
     * must start.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Fades the controls out. scheduleHideControls posts it, and it is removed whenever a fade
     * runs that does not arm the auto-hide.
     */
    private final Runnable hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            animateControls(0);
        }
    };

    private boolean isSeeking = false;
    /**
     * Stays -1 until a drag ends while the video is playing, then holds that drag's final
     * progress.
     */
    private int lastSeekProgress = -1;

    public DefaultPlayerUi(@NonNull YouTubePlayerView playerView, @NonNull c_2 player) {
        this.playerView    = playerView;
        this.player        = player;

        // Inflating with playerView as the root attaches the layout to it, so the bound views live
        // inside the player view.
        View inflatedLayout = View.inflate(playerView.getContext(), R.layout.default_player_ui, playerView);
        bindViews(inflatedLayout);

        // The built-in popup menu is created eagerly, but onMenuClick uses it only while
        // menuClickListener is null.
        popupMenu = new DefaultPlayerMenu(playerView.getContext());
    }

    private void bindViews(@NonNull View inflatedLayout) {
        panel                    = inflatedLayout.findViewById(R.id.panel);
        controlsRoot             = inflatedLayout.findViewById(R.id.controls_root);
        extraViewsContainer      = inflatedLayout.findViewById(R.id.extra_views_container);
        videoTitle               = inflatedLayout.findViewById(R.id.video_title);
        currentTimeText          = inflatedLayout.findViewById(R.id.video_current_time);
        durationText             = inflatedLayout.findViewById(R.id.video_duration);
        liveIndicator            = inflatedLayout.findViewById(R.id.live_video_indicator);
        progressBar              = inflatedLayout.findViewById(R.id.progress);
        menuButton               = inflatedLayout.findViewById(R.id.menu_button);
        playPauseButton          = inflatedLayout.findViewById(R.id.play_pause_button);
        youtubeButton            = inflatedLayout.findViewById(R.id.youtube_button);
        fullscreenButton         = inflatedLayout.findViewById(R.id.fullscreen_button);
        customActionLeftButton   = inflatedLayout.findViewById(R.id.custom_action_left_button);
        customActionRightButton  = inflatedLayout.findViewById(R.id.custom_action_right_button);
        seekBar                  = inflatedLayout.findViewById(R.id.seek_bar);
        // The seek bar and the four clickable views all report to this instance, so onClick tells
        // the source apart by reference.
        seekBar.setOnSeekBarChangeListener(this);

        panel.setOnClickListener(this);
        playPauseButton.setOnClickListener(this);
        menuButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
    }

    private void animateControls(final float alpha) {
        // Before the player is ready, or when controls are disabled, this returns at once, so
        // neither the visibility flag nor the hide timer changes.
        if(!isPlayerReady || !controlsEnabled) return;

        // Set before the animation starts, so a toggle during the 300 ms fade heads back toward
        // the other state.
        controlsVisible = alpha != 0;
        // Fading in while playing arms the auto-hide. Any other fade (out, or in while paused)
        // removes a pending hide so it cannot fire later. Example: a tap while playing gives alpha
        // 1 and the controls hide again after 3000 ms; a tap while paused leaves them visible.
        if(alpha == 1 && isPlaying)
            scheduleHideControls();
        else handler.removeCallbacks(hideControlsRunnable);

        controlsRoot.animate()
                .alpha(alpha)
                .setDuration(300)
                .setListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        // Made visible at the start of a fade-in so the rising alpha can be seen.
                        if (alpha == 1) {
                            controlsRoot.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Set to GONE only after a fade-out ends, so the view stays shown while it
                        // fades and then stops taking touches and layout space.
                        if (alpha == 0) {
                            controlsRoot.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {
                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {
                    }
                })
                .start();
    }

    @Override
    public void showFullscreenIcon() {
        fullscreenButton.setImageResource(R.drawable.ic_fullscreen_24dp);
    }

    @Override
    public void showExitFullscreenIcon() {
        fullscreenButton.setImageResource(R.drawable.ic_fullscreen_exit_24dp);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity against the fields bound in bindViews; clicks from any
        // other view have no effect.
        if (v == panel) {
            toggleControls();
        } else if (v == playPauseButton) {
            onPlayPauseClick();
        } else if (v == fullscreenButton) {
            onFullscreenClick();
        } else if (v == menuButton) {
            onMenuClick();
        }
    }

    private void onMenuClick() {
        // A menuClickListener, when set, replaces the built-in popup and is passed menuButton as
        // the clicked view.
        if (menuClickListener == null) popupMenu.show(menuButton);
        else menuClickListener.onClick(menuButton);
    }

    private void onFullscreenClick() {
        // Without a custom listener the click goes to playerView.d(); with one, only the listener
        // runs.
        if (fullscreenClickListener == null) playerView.d();
        else fullscreenClickListener.onClick(fullscreenButton);
    }

    private void onPlayPauseClick() {
        // Chooses by the local isPlaying flag rather than by asking the player, so it depends on
        // that flag being kept current.
        if (isPlaying) player.pause();
        else player.d();
    }

    private void toggleControls() {
        // Targets the opposite of controlsVisible; as with any fade, nothing happens until the
        // player is ready.
        animateControls(controlsVisible ? 0 : 1);
    }

    private void scheduleHideControls() {
        // Posts the fade-out once; the delay counts from the moment the controls were asked to
        // appear.
        handler.postDelayed(hideControlsRunnable, 3000);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Runs for user drags and for programmatic updates alike, so the label always shows the
        // bar's progress as formatted by TimeUtilities.formatTime.
        currentTimeText.setText(TimeUtilities.formatTime(progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Marks a drag in progress; onStopTrackingTouch clears it after the seek is sent.
        isSeeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // lastSeekProgress records a seek only when it is made while playing. The seek itself
        // always goes to player.b with the same progress.
        if(isPlaying) lastSeekProgress = seekBar.getProgress();
        player.b(seekBar.getProgress());
        isSeeking = false;
    }


}
