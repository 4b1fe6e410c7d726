/*
 * View binding for activity_map: inflate builds the layout without a parent, and bind looks up 23
 * child IDs in a fixed order. It keeps 16 of them as fields next to the ConstraintLayout root, and
 * seven lookups only confirm that the child exists. The first null lookup stops the chain, and
 * that ID's resource name is thrown in a NullPointerException. On success the constructor receives
 * the found views in lookup order.
 */
package fendedor.ios.widget.topwidgets.databinding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;
import fendedor.ios.widget.topwidgets.R;

public final class ActivityMapBinding implements ViewBinding
{
	/**
	 * Set from the inflated view itself, cast to ConstraintLayout in bind.
	 */
	public final ConstraintLayout root;
	/**
	 * Found under id_000d and kept as a plain View, so its concrete type is never checked.
	 */
	public final View overlayView;
	/**
	 * imageView1 to imageView5 come from id_0082, id_0096, id_0097, id_0162 and id_0163, in that
	 * order.
	 */
	public final ImageView imageView1;
	public final ImageView imageView2;
	public final ImageView imageView3;
	public final ImageView imageView4;
	public final ImageView imageView5;
	/**
	 * From id_01a4; a plain ImageView at that ID would fail bind's cast.
	 */
	public final AppCompatImageView appImageView;
	public final LottieAnimationView animationView;
	/**
	 * imageView6 to imageView9 come from the consecutive IDs id_0253 through id_0256.
	 */
	public final ImageView imageView6;
	public final ImageView imageView7;
	public final ImageView imageView8;
	public final ImageView imageView9;
	/**
	 * titleText is id_0316, topLayout is id_032e, bottomLayout is id_032d, and footerView, a plain
	 * View, is id_0331.
	 */
	public final TextView titleText;
	public final ConstraintLayout topLayout;
	public final ConstraintLayout bottomLayout;
	public final View footerView;

	/**
	 * Arguments follow the order in which bind finds the views; several share a type, so a swap
	 * would still compile but bind the wrong view.
	 */
	public ActivityMapBinding(final ConstraintLayout root, final View overlayView, final ImageView imageView1, final ImageView imageView2, final ImageView imageView3, final ImageView imageView4, final ImageView imageView5, final AppCompatImageView appImageView, final LottieAnimationView animationView, final ImageView imageView6, final ImageView imageView7, final ImageView imageView8, final ImageView imageView9, final TextView titleText, final ConstraintLayout topLayout, final ConstraintLayout bottomLayout, final View footerView)
	{
		this.root = root;
		this.overlayView = overlayView;
		this.imageView1 = imageView1;
		this.imageView2 = imageView2;
		this.imageView3 = imageView3;
		this.imageView4 = imageView4;
		this.imageView5 = imageView5;
		this.appImageView = appImageView;
		this.animationView = animationView;
		this.imageView6 = imageView6;
		this.imageView7 = imageView7;
		this.imageView8 = imageView8;
		this.imageView9 = imageView9;
		this.titleText = titleText;
		this.topLayout = topLayout;
		this.bottomLayout = bottomLayout;
		this.footerView = footerView;
	}
	
	@Override
	public final View getRoot()
	{
		return root;
	}
	
	/**
	 * Either returns a binding whose fields are all non-null or throws; there is no partial
	 * result.
	 */
	public static ActivityMapBinding bind(final View view)
	{
		// id tracks the lookup in progress, so the error names the first missing child: if every
		// ID up to id_0185 is found but id_01a4 is not, the message names id_01a4.
		int id = R.id.id_000d;
		final View overlayView = ViewBindings.findChildViewById(view, R.id.id_000d);
		if(overlayView != null)
		{
			id = R.id.id_0082;
			// Each cast runs before its null check, so a child of the wrong type throws
			// ClassCastException rather than the missing-view error.
			final ImageView imageView1 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0082);
			if(imageView1 != null)
			{
				id = R.id.id_0090;
				// Checked for presence only, as are fragment_container, id_0184, id_0185, id_01b4,
				// id_0343 and id_037d; none of the seven is stored.
				if(((ConstraintLayout)ViewBindings.findChildViewById(view, R.id.id_0090)) != null)
				{
					id = R.id.id_0096;
					final ImageView imageView2 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0096);
					if(imageView2 != null)
					{
						id = R.id.id_0097;
						final ImageView imageView3 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0097);
						if(imageView3 != null)
						{
							id = R.id.fragment_container;
							// The fragment container must be in the layout even though the binding
							// keeps no reference to it.
							if(((FragmentContainerView)ViewBindings.findChildViewById(view, R.id.fragment_container)) != null)
							{
								id = R.id.id_0162;
								final ImageView imageView4 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0162);
								if(imageView4 != null)
								{
									id = R.id.id_0163;
									final ImageView imageView5 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0163);
									if(imageView5 != null)
									{
										id = R.id.id_0184;
										if(((ImageView)ViewBindings.findChildViewById(view, R.id.id_0184)) != null)
										{
											id = R.id.id_0185;
											if(((ImageView)ViewBindings.findChildViewById(view, R.id.id_0185)) != null)
											{
												id = R.id.id_01a4;
												final AppCompatImageView appImageView = (AppCompatImageView)ViewBindings.findChildViewById(view, R.id.id_01a4);
												if(appImageView != null)
												{
													id = R.id.id_01b3;
													final LottieAnimationView animationView = (LottieAnimationView)ViewBindings.findChildViewById(view, R.id.id_01b3);
													if(animationView != null)
													{
														id = R.id.id_01b4;
														if(((ImageView)ViewBindings.findChildViewById(view, R.id.id_01b4)) != null)
														{
															id = R.id.id_0253;
															final ImageView imageView6 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0253);
															if(imageView6 != null)
															{
																id = R.id.id_0254;
																final ImageView imageView7 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0254);
																if(imageView7 != null)
																{
																	id = R.id.id_0255;
																	final ImageView imageView8 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0255);
																	if(imageView8 != null)
																	{
																		id = R.id.id_0256;
																		final ImageView imageView9 = (ImageView)ViewBindings.findChildViewById(view, R.id.id_0256);
																		if(imageView9 != null)
																		{
																			id = R.id.id_0316;
																			final TextView titleText = (TextView)ViewBindings.findChildViewById(view, R.id.id_0316);
																			if(titleText != null)
																			{
																				id = R.id.id_032e;
																				final ConstraintLayout topLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.id_032e);
																				if(topLayout != null)
																				{
																					id = R.id.id_032d;
																					final ConstraintLayout bottomLayout = (ConstraintLayout)ViewBindings.findChildViewById(view, R.id.id_032d);
																					if(bottomLayout != null)
																					{
																						id = R.id.id_0331;
																						final View footerView = ViewBindings.findChildViewById(view, R.id.id_0331);
																						if(footerView != null)
																						{
																							id = R.id.id_0343;
																							if(((TextView)ViewBindings.findChildViewById(view, R.id.id_0343)) != null)
																							{
																								id = R.id.id_037d;
																								if(((AppCompatTextView)ViewBindings.findChildViewById(view, R.id.id_037d)) != null)
																								{
																									// Reached only after all 23 lookups succeed; the
																									// root is cast to ConstraintLayout only now, so a
																									// wrong root type is reported after the children are
																									// checked.
																									return new ActivityMapBinding((ConstraintLayout)view, overlayView, imageView1, imageView2, imageView3, imageView4, imageView5, appImageView, animationView, imageView6, imageView7, imageView8, imageView9, titleText, topLayout, bottomLayout, footerView);
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		// getResourceName returns the full package:type/entry form, which is appended to the
		// message.
		final String resourceName = view.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
	}
	
	public static ActivityMapBinding inflate(final LayoutInflater inflater)
	{
		// With no parent and attachToRoot false, the root is returned detached, and the caller
		// must add getRoot() to a container.
		return bind(inflater.inflate(R.layout.activity_map, null, false));
	}
	
}
