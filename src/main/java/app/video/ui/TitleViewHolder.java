/*
 * Shows a media item's title in a text view. The view is styled once at construction from the
 * shared preview text style, and each bind fills it with the item's label passed through
 * TextFormatter. A style attribute is applied only when ViewUtils accepts it, so unset values keep
 * the layout's defaults.
 */
package app.video.ui;

import app.widget.ViewUtils;
import settings.AppConfig;
import model.PhotoItem;
import style.PreviewTextStyle;
import style.TextStyleProvider;
import format.TextFormatter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class TitleViewHolder extends BaseMediaHolder {
    public final TextView titleView;

    public TitleViewHolder(View itemView, AppConfig configuration) {
        super(itemView, configuration);
        titleView = itemView.findViewById(R.id.text);
        PreviewTextStyle style = TextStyleProvider.getStyle();

        if (ViewUtils.isValid(style.iconResource)) {
            titleView.setCompoundDrawablesRelativeWithIntrinsicBounds(style.iconResource, 0, 0, 0);
        }
        if (ViewUtils.isGreaterThanZero(style.textSize)) {
            titleView.setTextSize(style.textSize);
        }
        if (ViewUtils.isValid(style.textColor)) {
            titleView.setTextColor(style.textColor);
        }
        if (ViewUtils.isValid(style.backgroundResource)) {
            titleView.setBackgroundResource(style.backgroundResource);
        }
        if (style.layoutRules != null && style.layoutRules.length > 0) {
            if (titleView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
                ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                for (int rule : style.layoutRules) {
                    ((RelativeLayout.LayoutParams) titleView.getLayoutParams()).addRule(rule);
                }
            }
        }
    }

    @Override
    public final void bind(PhotoItem data, int seenPosition) {
        super.bind(data, seenPosition);
        String title = TextFormatter.format(data.label);
        titleView.setText(title);
    }
}
