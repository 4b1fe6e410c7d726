/*
 * Forwards a packed ARGB colour int to a RenderNode as its spot shadow colour.
 */
package app.compat.lifecycle;

import android.graphics.RenderNode;

public final class RenderNodeHelper
{
	public static void applySpotShadowColor(RenderNode renderNode, int spotShadowColor)
	{
		renderNode.setSpotShadowColor(spotShadowColor);
	}
}
