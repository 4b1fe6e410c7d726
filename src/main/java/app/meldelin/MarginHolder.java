/*
 * Pairs a FrameLayout with its margin layout params; each setter rounds a float size to whole
 * pixels and reapplies the same params object so the view lays out again.
 */
package app.meldelin;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public final class MarginHolder
{
	
	public final View view;
	public final ViewGroup.MarginLayoutParams layoutParams;
	
	public MarginHolder(final FrameLayout view)
	{
		this.view = view;
		layoutParams = (ViewGroup.MarginLayoutParams)view.getLayoutParams();
		if(layoutParams instanceof LinearLayout.LayoutParams) ((LinearLayout.LayoutParams)layoutParams).gravity = Gravity.START;
	}
	
	public final void setWidth(final float width)
	{
		// Math.round sends 12.5f to 13 and 12.4f to 12.
		layoutParams.width = Math.round(width);
		view.setLayoutParams(layoutParams);
	}
	
	public final void setHeight(final float height)
	{
		layoutParams.height = Math.round(height);
		view.setLayoutParams(layoutParams);
	}
	
}
