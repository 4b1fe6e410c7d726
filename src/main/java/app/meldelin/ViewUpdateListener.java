/*
 * Feeds each frame's animated ratio, with four pairs of the view's fields, to the MagicalView's i
 * method.
 */
package app.meldelin;

import android.animation.ValueAnimator;

import com.luck.picture.lib.magical.MagicalView;

public final class ViewUpdateListener implements ValueAnimator.AnimatorUpdateListener
{
	
	public final MagicalView view;
	
	public ViewUpdateListener(MagicalView view)
	{
        this.view = view;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation)
	{
		// Unboxing the value fails unless the animator yields Floats, as ValueAnimator.ofFloat
		// does.
		final float ratio = (float)animation.getAnimatedValue();
		view.i(false, ratio, view.c, view.C, view.b, view.F, view.y, view.D, view.d, view.E);
	}

	
}
