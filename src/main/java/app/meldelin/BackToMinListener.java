/*
 * Leaves the preview when an animation on the MagicalView ends. It reaches the
 * VideoPlayerCallbacks through the view's P callback, then either pops back a fragment or finishes
 * the preview. Failures are printed and logged, not rethrown.
 */
package app.meldelin;

import N6.ErrorLogger;

import Oa.PreviewViewCallback;
import Oa.VideoPlayerCallbacks;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.basic.PictureSelectorTransparentActivity;
import com.luck.picture.lib.magical.MagicalView;

public final class BackToMinListener extends AnimatorListenerAdapter
{
	
	public final MagicalView view;
	
	public BackToMinListener(MagicalView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onAnimationEnd(Animator animation)
	{
		final MeldeLinCallback callback = view.P;
		// No callback means there is nothing to navigate.
		if(callback == null) return;
		
		try
		{
			// The callback must be a PreviewViewCallback owned by a VideoPlayerCallbacks;
			// otherwise the cast throws and the catch below handles it.
			final VideoPlayerCallbacks callbacks = (VideoPlayerCallbacks)((PreviewViewCallback)callback).owner;
			// 宿主为选择器Activity时退回上一页，否则直接结束预览
			if(callbacks.popOnBack && (callbacks.g() instanceof PictureSelectorSupporterActivity || callbacks.g() instanceof PictureSelectorTransparentActivity) && callbacks.hasPreviousFragment()) callbacks.popFragment();
			else callbacks.finishPreview();
		}
		catch (Exception e)
		{
			e.printStackTrace();
			ErrorLogger.log("backToMinWithoutView", e);
		}
	}
	
}
