/*
 * Displays a video item with a thumbnail image, a loading spinner and a player view taken from a
 * shared VideoPlayerManager and placed behind them. A click either starts preparing the video or,
 * when pause-resume on click is enabled and a video is loading, toggles play and pause.
 * attachPlayer registers the player listener and release removes it. On start the listener shows
 * the player view in place of the thumbnail and photo view. On end or error, resetViews restores
 * the idle thumbnail state.
 */
package app.video.ui;

import preview.VideoPlayerCallbacks;
import model.PhotoItem;
import listener.PlayerStateListener;
import engine.VideoPlayerManager;
import engine.VideoPlayerEngine;
import settings.AppConfig;
import settings.UrlUtils;
import widget.VideoSurfaceView;
import gesture.OnViewTapListener;

import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.io.IOException;

public final class VideoViewHolder extends BasePreviewHolder {
    public final ImageView thumbnail;
    public final ProgressBar progressBar;
    public final View playerView;
    /**
     * prepareVideo sets this and resetViews clears it. togglePlayback reads it to choose between
     * pause/resume and a fresh prepare.
     */
    public boolean isLoading = false;

    public VideoViewHolder(View itemView) {
        super(itemView);
        thumbnail = itemView.findViewById(R.id.image);
        progressBar = itemView.findViewById(R.id.loading);
        thumbnail.setVisibility(!AppConfig.getInstance().zoomEffectEnabled ? View.VISIBLE : View.GONE);

        // Lazily creates the shared manager so that any holder can build its player view. Later
        // holders reuse the same manager.
        if (AppConfig.videoPlayerManager == null) {
            AppConfig.videoPlayerManager = new VideoPlayerManager();
        }

        playerView = AppConfig.videoPlayerManager.createPlayerView(itemView.getContext());
        if (playerView.getLayoutParams() == null) {
            playerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        ViewGroup itemLayout = (ViewGroup) itemView;
        // Removing first keeps a single copy of the player view. Index 0 makes it the first child
        // drawn, behind the thumbnail and other children.
        if (itemLayout.indexOfChild(playerView) != -1) {
            itemLayout.removeView(playerView);
        }
        itemLayout.addView(playerView, 0);
        // Stays hidden until onPlayerStart shows it.
        playerView.setVisibility(View.GONE);
    }

    @Override
    public final void adjustLayoutParams(PhotoItem item) {
        super.adjustLayoutParams(item);
        // With the zoom effect on, the layout from the base class is kept unchanged.
        if (config.zoomEffectEnabled) return;

        int originalWidth = this.screenWidth;
        int originalHeight =this.screenContentHeight;
        int maxWidth =this.screenHeight;

        // Resizes only when screen width is smaller than screen height. For example, width 1080,
        // height 2340 and content height 2200 give a centered 1080 x 2200 player, while width 2340
        // against height 1080 changes nothing.
        if (originalWidth >= maxWidth) return;

        int newWidth = originalWidth;
        int newHeight = (int) originalHeight;

        ViewGroup.LayoutParams layoutParams = playerView.getLayoutParams();

        // Centering depends on the params type: gravity for frame and linear layouts,
        // CENTER_IN_PARENT for relative layouts, and two fields set to PARENT_ID for
        // ConstraintLayout.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layoutParams;
            params.width = newWidth;
            params.height = newHeight;
            params.gravity = Gravity.CENTER;
        } else if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.width = newWidth;
            params.height = newHeight;
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
        } else if (layoutParams instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutParams;
            params.width = newWidth;
            params.height = newHeight;
            params.gravity = Gravity.CENTER;
        } else if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            params.width = newWidth;
            params.height = newHeight;
            params.i = ConstraintLayout.LayoutParams.PARENT_ID;
            params.l = ConstraintLayout.LayoutParams.PARENT_ID;
        }
    }

    public static void togglePlayback(VideoViewHolder viewHolder) {
        // Once prepareVideo has run, the manager's isPlaying decides the action: a playing video
        // is paused with the thumbnail shown over it, anything else is resumed with the thumbnail
        // hidden. Before any prepare, a toggle starts loading instead.
        if (viewHolder.isLoading) {
            boolean isPlaying = AppConfig.videoPlayerManager != null && AppConfig.videoPlayerManager.isPlaying(viewHolder.playerView);
            if (isPlaying) {
                viewHolder.thumbnail.setVisibility(View.VISIBLE);
                if (AppConfig.videoPlayerManager != null)
                    AppConfig.videoPlayerManager.pause(viewHolder.playerView);
            } else {
                viewHolder.thumbnail.setVisibility(View.GONE);
                if (AppConfig.videoPlayerManager != null)
                    AppConfig.videoPlayerManager.resume(viewHolder.playerView);
            }
        } else {
            viewHolder.prepareVideo();
        }
    }

    @Override
    public final void release() {
        // Reverses attachPlayer with the same listener instance, then resets the views so a reused
        // holder starts from the thumbnail.
        if (AppConfig.videoPlayerManager != null) {
            AppConfig.videoPlayerManager.onPlayerDetached(playerView);
            AppConfig.videoPlayerManager.removePlayerListener(playerListener);
        }
        resetViews();
    }

    @Override
    public final void setTapListener() {
        // The cast requires the event listener to be a PreviewEventHandler.
        OnViewTapListener onViewTapListener = () -> {
            if (eventListener != null) {
                ((VideoPlayerCallbacks.PreviewEventHandler) eventListener).onTapped();
            }
        };
        photoView.setOnViewTapListener(onViewTapListener);
    }

    @Override
    public final void setLongClickListener(PhotoItem data) {
        // Both branches return false, so the long press is never reported as consumed.
        photoView.setOnLongClickListener(v -> {
            if (eventListener != null) {
                ((VideoPlayerCallbacks.PreviewEventHandler) eventListener).onLongPressed();
                return false;
            }
            return false;
        });
    }

    @Override
    public final void bind(PhotoItem data, int seenPosition) {
        super.bind(data, seenPosition);
        adjustLayoutParams(data);
        // A thumbnail click always leads to playback. An item click reports a tap instead when
        // pause-resume on click is off.
        thumbnail.setOnClickListener(v -> {
            if (config.pauseResumeOnClick) {
                togglePlayback(this);
            } else {
                prepareVideo();
            }
        });
        itemView.setOnClickListener(v -> {
            if (config.pauseResumeOnClick) {
                togglePlayback(this);
            } else {
                if (eventListener != null) {
                    ((VideoPlayerCallbacks.PreviewEventHandler) eventListener).onTapped();
                }
            }
        });
    }

    @Override
    public final void loadImage(PhotoItem item, int targetWidth, int targetHeight) {
        if (AppConfig.imageEngine != null) {
            String previewImageUrl = item.getPath();
            // -1 for both sizes means no target size, so the engine loads the image at its own
            // size. Any other pair requests a sized image.
            if (targetWidth == -1 && targetHeight == -1) {
                AppConfig.imageEngine.displayImage(itemView.getContext(), previewImageUrl, photoView);
            } else {
                AppConfig.imageEngine.displaySizedImage(itemView.getContext(), photoView, previewImageUrl, targetWidth, targetHeight);
            }
        }
    }

    @Override
    public final void attachPlayer() {
        if (AppConfig.videoPlayerManager != null) {
            AppConfig.videoPlayerManager.onPlayerAttached(playerView);
            AppConfig.videoPlayerManager.addPlayerListener(playerListener);
        }
    }

    public final void prepareVideo() {
        if (playerView == null) {
            throw new NullPointerException("VideoPlayer cannot be empty,Please implement " + VideoPlayerEngine.class);
        }
        if (AppConfig.videoPlayerManager != null) {
            // The spinner shows until onPlayerStart or resetViews hides it.
            progressBar.setVisibility(View.VISIBLE);
            thumbnail.setVisibility(View.GONE);
            isLoading = true;
            // Hands the item's path to the player view and starts preparing it asynchronously.
            VideoSurfaceView videoView = (VideoSurfaceView) playerView;
            // The cast requires the manager's player view to be a VideoSurfaceView. Looping
            // follows the app config.
            videoView.getMediaPlayer().setLooping(AppConfig.getInstance().loopVideo);
            String path = media.getPath();
            try {
                // Content URIs go through the context-based data source. Other paths are passed as
                // plain strings.
                if (UrlUtils.isContentUri(path)) {
                    videoView.mediaPlayer.setDataSource(videoView.getContext(), Uri.parse(path));
                } else {
                    videoView.mediaPlayer.setDataSource(path);
                }
                videoView.mediaPlayer.prepareAsync();
            } catch (IOException e) {
                e.printStackTrace();
                // A data source that cannot be set returns the holder to its idle thumbnail state.
                resetViews();
            }
        }
    }

    public final void resetViews() {
        isLoading = false;
        thumbnail.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        photoView.setVisibility(View.VISIBLE);
        playerView.setVisibility(View.GONE);
    }

    /**
     * One instance per holder, so attachPlayer and release add and remove the same listener.
     */
    public final PlayerStateListener playerListener = new PlayerStateListener() {

        @Override
        public final void onPlayerStart() {
            progressBar.setVisibility(View.GONE);
            thumbnail.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
        }

        @Override
        public final void onPlayerEnd() {
            resetViews();
        }

        @Override
        public final void onPlayerError() {
            resetViews();
        }
    };
}
