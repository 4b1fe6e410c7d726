/*
 * Drives the tutorial's player from the host lifecycle and keeps its state in the delegate holders
 * passed in by the caller. ON_PAUSE marks the screen for reload, saves the player's Q() value into
 * the position holder, passes the listener to X and calls a() with failures caught. ON_RESUME
 * logs; when a reload is due, it passes the previous page's media item to k0 and calls f(). It
 * then hands the player the listener through i0 and the saved position through F. ON_CREATE clears
 * the reload flag, so the first resume skips the k0/f step.
 */
package app.permission;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.List;

import logging.AppLogger;

public final class TutorialLifecycleObserver implements LifecycleEventObserver {
    public final Q.L_2 $this_DisposableEffect;
    public final Q.l0_2 $shouldReLoad$delegate;
    public final Q.l0_2 $exoPlayer$delegate;
    public final Q.l0_2 $mediaFiles$delegate;
    public final Q.r1_2 $page$delegate;
    public final Q.l0_2 $listener$delegate;
    public final Q.l0_2 $position$delegate;

    public TutorialLifecycleObserver(Q.L_2 scope, Q.l0_2 shouldReLoad, Q.l0_2 exoPlayer, Q.l0_2 mediaFiles, Q.r1_2 page, Q.l0_2 listener, Q.l0_2 position) {
        this.$this_DisposableEffect = scope;
        this.$shouldReLoad$delegate = shouldReLoad;
        this.$exoPlayer$delegate = exoPlayer;
        this.$mediaFiles$delegate = mediaFiles;
        this.$page$delegate = page;
        this.$listener$delegate = listener;
        this.$position$delegate = position;
    }

    @Override // androidx.lifecycle.LifecycleEventObserver
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                // A fresh creation has nothing saved to restore, so only a later ON_PAUSE turns
                // reloading on.
                this.$shouldReLoad$delegate.setValue(Boolean.FALSE);
                break;
            case ON_RESUME: {
                AppLogger.AppLoggerInstance logger = AppLogger.INSTANCE;
                logger.setTag("Tutorial");
                logger.log("ON_RESUME");
                if ((Boolean) this.$shouldReLoad$delegate.getValue()) {
                    b2.C_2 player = (b2.C_2) this.$exoPlayer$delegate.getValue();
                    List lMediaFiles = (List) this.$mediaFiles$delegate.getValue();
                    // Media item of the previous page, never below the first one
                    int iIntValue2 = ((Number) this.$page$delegate.getValue()).intValue() - 1;
                    // Worked example: page 3 selects index 2, page 1 gives 0, and page 0 gives -1,
                    // which is clamped to 0.
                    if (iIntValue2 < 0) {
                        iIntValue2 = 0;
                    }
                    player.k0((b2.u_2) lMediaFiles.get(iIntValue2));
                    ((b2.C_2) this.$exoPlayer$delegate.getValue()).f();
                }
                ((b2.C_2) this.$exoPlayer$delegate.getValue()).i0((TutorialScreen.PlayerListener) this.$listener$delegate.getValue());
                ((b2.C_2) this.$exoPlayer$delegate.getValue()).F(((Number) this.$position$delegate.getValue()).longValue());
                // n() runs only from page 2 upward, since page minus one must exceed zero.
                if (((Number) this.$page$delegate.getValue()).intValue() - 1 > 0) {
                    ((b2.C_2) this.$exoPlayer$delegate.getValue()).n();
                }
                break;
            }
            case ON_PAUSE: {
                this.$shouldReLoad$delegate.setValue(true);
                AppLogger.AppLoggerInstance logger = AppLogger.INSTANCE;
                logger.setTag("Tutorial");
                logger.log("ON_PAUSE");
                // The position is stored before X and a() run on the player, and ON_RESUME passes
                // it back to F.
                this.$position$delegate.setValue(Long.valueOf(((b2.C_2) this.$exoPlayer$delegate.getValue()).Q()));
                ((b2.C_2) this.$exoPlayer$delegate.getValue()).X((TutorialScreen.PlayerListener) this.$listener$delegate.getValue());
                Object result;
                // Any throwable from a() is caught here so it does not escape the lifecycle
                // callback; a non-null result from bc.l.a is printed.
                try {
                    ((b2.C_2) this.$exoPlayer$delegate.getValue()).a();
                    result = bc.A_2.a;
                } catch (Throwable e) {
                    result = bc.m_2.a(e);
                }
                Throwable objExceptionOrNull = bc.l.a(result);
                if (objExceptionOrNull != null) {
                    objExceptionOrNull.printStackTrace();
                }
                break;
            }
            default:
                break;
        }
    }
}
