/*
 * Animator listener that calls g() on its MagicalView once the animation ends; the other callbacks
 * keep the adapter's empty defaults.
 */
package app.meldelin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.luck.picture.lib.magical.MagicalView;

public final class AnimationEndListener extends AnimatorListenerAdapter
{
	
	public final MagicalView view;
	
	public AnimationEndListener(MagicalView view)
	{
		this.view = view;
	}
	
	@Override
	public final void onAnimationEnd(Animator animation)
	{
		int i = MagicalView.Q;
		this.view.g();
	}
	
}
