/*
 * Begins a 250 ms delayed transition on J's parent. It then resizes the current page's PhotoView
 * to its registered ViewRect and clears J's translation. It sets L's size and margins from the
 * view's y, d, c and b fields before calling b(true). The transition animates these changes
 * because it captures the scene before they are made.
 */
package app.meldelin;

import Oa.PreviewViewCallback;
import Oa.VideoPlayerCallbacks;

import Qa.CompressibleImagePageHolder;

import android.transition.ChangeBounds;
import android.transition.ChangeImageTransform;
import android.transition.ChangeTransform;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.luck.picture.lib.magical.MagicalView;
import com.luck.picture.lib.photoview.PhotoView;

/**
 * 以过渡动画把预览view恢复到记录的位置和尺寸
 */
public final class LayoutRunnable implements Runnable
{
	
	public final MagicalView view;
	
	public LayoutRunnable(MagicalView view)
	{
		this.view = view;
	}
	
	@Override
	public final void run()
    {
		final MagicalView mvv = view;
		
		// ChangeBounds animates size and margins, ChangeTransform the translation reset, and
		// ChangeImageTransform the switch to CENTER_CROP.
		final TransitionSet set = new TransitionSet()
			.setDuration(250)
			.addTransition(new ChangeBounds())
			.addTransition(new ChangeTransform())
			.addTransition(new ChangeImageTransform());
		
		//过渡动画
		TransitionManager.beginDelayedTransition((ViewGroup)mvv.J.getParent(), set);
		
		//更新预览view大小
		final VideoPlayerCallbacks callbacks = (VideoPlayerCallbacks)((PreviewViewCallback)mvv.P).owner;
		// With hasLeadingItem set the registry is one ahead, so position 3 reads holder 4; a
		// missing entry skips the resize.
		final ViewRect rrr = HolderRegistry.getHolder(callbacks.hasLeadingItem ? callbacks.currentPosition + 1 : callbacks.currentPosition);
		if(rrr != null)
		{
			final CompressibleImagePageHolder pageHolder = callbacks.adapter.getHolder(callbacks.viewPager.getCurrentItem());
			if(pageHolder != null)
			{
				final PhotoView photoView = pageHolder.photoView;
				photoView.getLayoutParams().width = rrr.width;
				photoView.getLayoutParams().height = rrr.height;
				photoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
			}
		}
		
		//重置位移，并恢复尺寸和边距
		mvv.J.setTranslationX(0f);
		mvv.J.setTranslationY(0f);

		mvv.L.setWidth(mvv.y);
		mvv.L.setHeight(mvv.d);
		mvv.L.layoutParams.topMargin = mvv.c;
		mvv.L.view.setLayoutParams(mvv.L.layoutParams);
		mvv.L.layoutParams.leftMargin = mvv.b;
		mvv.L.view.setLayoutParams(mvv.L.layoutParams);

		mvv.b(true);
    }

}
