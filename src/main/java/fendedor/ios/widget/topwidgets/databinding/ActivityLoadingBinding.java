/*
 * View binding for activity_loading. bind requires five children, a Guideline, a
 * LottieAnimationView, two Spaces and the progress view, yet keeps only the root and the
 * LoadingProgressView. The first child not found ends the chain, and its resource name goes into a
 * NullPointerException.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Space;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import fendedor.ios.widget.topwidgets.ui.activity.loading.LoadingProgressView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class ActivityLoadingBinding implements ViewBinding
{
	public final ConstraintLayout root;
	public final LoadingProgressView progressView;

	public ActivityLoadingBinding(final ConstraintLayout root, final LoadingProgressView progressView)
	{
		this.root = root;
		this.progressView = progressView;
	}
	
	@Override
	public final View getRoot()
	{
		return root;
	}
	
	public static ActivityLoadingBinding bind(final View view)
	{
		// id always holds the ID under test, so the error names the first lookup that came back
		// null; if both Spaces exist but progress_view does not, the message names progress_view.
		int id = R.id.second_guide;
		if(((Guideline)ViewBindings.findChildViewById(view, R.id.second_guide)) != null)
		{
			id = R.id.id_01ab;
			if(((LottieAnimationView)ViewBindings.findChildViewById(view, R.id.id_01ab)) != null)
			{
				id = R.id.id_02d7;
				if(((Space)ViewBindings.findChildViewById(view, R.id.id_02d7)) != null)
				{
					id = R.id.id_02d8;
					if(((Space)ViewBindings.findChildViewById(view, R.id.id_02d8)) != null)
					{
						id = R.id.progress_view;
						final LoadingProgressView progressView = (LoadingProgressView)ViewBindings.findChildViewById(view, R.id.progress_view);
						if(progressView != null)
						{
							// The root is cast to ConstraintLayout here, so another root type
							// throws ClassCastException.
							return new ActivityLoadingBinding((ConstraintLayout)view, progressView);
						}
					}
				}
			}
		}
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}

	public static ActivityLoadingBinding inflate(final LayoutInflater inflater)
	{
		return bind(inflater.inflate(R.layout.activity_loading, null, false));
	}
	
}
