/*
 * View binding for the activity_entrance_crash_handle layout, whose root must be a FrameLayout;
 * inflate builds the tree without a parent and bind wraps it.
 */
package fendedor.ios.widget.topwidgets.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class ActivityEntranceCrashHandleBinding implements ViewBinding
{
	public final FrameLayout root;

	public ActivityEntranceCrashHandleBinding(final FrameLayout root)
	{
		this.root = root;
	}
	
	@Override
	public final View getRoot()
	{
		return root;
	}
	public static ActivityEntranceCrashHandleBinding bind(final View view)
	{
		// A null view fails with the message rootView; another root type fails the cast instead.
		if(view == null) throw new NullPointerException("rootView");
		
		return new ActivityEntranceCrashHandleBinding((FrameLayout)view);
	}
	public static ActivityEntranceCrashHandleBinding inflate(final LayoutInflater inflater)
	{
		return bind(inflater.inflate(R.layout.activity_entrance_crash_handle, null, false));
	}
}
