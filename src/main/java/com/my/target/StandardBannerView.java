/*
 * Arranges a standard banner's inherited children (images, texts, buttons, panels) in a portrait
 * layout or in one of two landscape layouts chosen by isWide. setBanner records a media size from
 * the native ad, its icon or the placeholder. onMeasure fits the image views to that aspect ratio
 * and decides which children are visible. onLayout then positions children from their measured
 * sizes, so it depends on the measure pass. Each layout branch tells the listener whether the text
 * area overlaps the image.
 */
package com.my.target;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.FrameLayout;

import core.AdContext;
import core.Banner;
import core.Factory;
import core.IconButton;
import core.LayoutUtils;
import core.NativeAd;
import media.BitmapSource;
import models.ImageSize;

/**
 * The only constructor takes collaborators, so the lint check for the standard View constructors
 * is suppressed.
 */
@SuppressLint("ViewConstructor")
public final class StandardBannerView extends BaseBannerView {

    /**
     * All children are measured, but the view always reports the full spec size. The modes passed
     * are Integer.MIN_VALUE and 1073741824, the MeasureSpec AT_MOST and EXACTLY values; visibility
     * 0 and 8 are View.VISIBLE and View.GONE.
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Image views are measured with the media aspect ratio, the view itself keeps the full size
        int imageWidth;
        int imageHeight;
        // Fits the media by the smaller scale factor. Example: media 1200x628 in 360x640 gives a
        // width factor of 0.3 against about 1.02, so the image is 360 wide and 360/1.911 = 188
        // high. In 728x90 the height factor of 0.14 wins, giving 171x90.
        if (this.mediaWidth > 0 && this.mediaHeight > 0) {
            float whRatio = ((float) this.mediaWidth) / ((float) this.mediaHeight);
            float opRatio = ((float) width) / ((float) this.mediaWidth);
            if (Math.min(opRatio, ((float) height) / ((float) this.mediaHeight)) == opRatio && whRatio > 0.0f) {
                imageHeight = (int) (((float) width) / whRatio);
                imageWidth = width;
            } else {
                imageWidth = (int) (((float) height) * whRatio);
                imageHeight = height;
            }
        } else {
            imageWidth = width;
            imageHeight = height;
        }
        LayoutUtils.measureExactly(this.mainImage, imageWidth, imageHeight, Integer.MIN_VALUE);
        LayoutUtils.measureExactly(this.fallbackImage, imageWidth, imageHeight, Integer.MIN_VALUE);
        LayoutUtils.measureExactly(this.clickArea, imageWidth, imageHeight, 1073741824);
        LayoutUtils.measureExactly(this.iconView, this.iconSize, this.iconSize, Integer.MIN_VALUE);
        // The sound, close and side buttons include padding on both sides and the menu button does
        // not; onLayout shifts them by padding to match.
        LayoutUtils.measureExactly(this.soundButton, (this.padding * 2) + this.buttonSize, (this.padding * 2) + this.buttonSize, 1073741824);
        LayoutUtils.measureExactly(this.closeButton, (this.padding * 2) + this.buttonSize, (this.padding * 2) + this.buttonSize, 1073741824);
        LayoutUtils.measureExactly(this.menuButton, this.buttonSize, this.buttonSize, 1073741824);
        LayoutUtils.measureExactly(this.sideButton, (this.padding * 2) + this.buttonSize, (this.padding * 2) + this.buttonSize, 1073741824);
        if (width < height) {
            this.panelView.setVisibility(0);
            this.gradientView.setVisibility(0);
            this.shadowView.setVisibility(0);
            this.ctaButton.setVisibility(8);
            LayoutUtils.measureExactly(this.panelView, width - this.buttonSize, height, Integer.MIN_VALUE);
            LayoutUtils.measureExactly(this.gradientView, width, this.panelView.getMeasuredHeight(), 1073741824);
            int imageMeasuredHeight = LayoutUtils.maxOf(this.mainImage != null ? this.mainImage.getMeasuredHeight() : 0, this.fallbackImage.getMeasuredHeight());
            // The description is dropped once the image takes more than 1/1.6 (62.5%) of the
            // height. Example: at height 640, an image of 188 gives 300.8 and both texts may show;
            // 420 gives 672, so only the title can.
            if (((double) imageMeasuredHeight) * 1.6d > ((double) height)) {
                this.descText.setVisibility(8);
                if (!TextUtils.isEmpty(this.titleText.getText())) {
                    this.titleText.setVisibility(0);
                }
            } else {
                if (!TextUtils.isEmpty(this.descText.getText())) {
                    this.descText.setVisibility(0);
                } else {
                    this.descText.setVisibility(8);
                }
                if (TextUtils.isEmpty(this.titleText.getText())) {
                    this.titleText.setVisibility(8);
                } else {
                    this.titleText.setVisibility(0);
                }
            }
            // The width is at most what is left after four margins, the side button and the icon,
            // so those two are measured before this line. The height is exactly headerHeight.
            this.bottomPanel.measure(MeasureSpec.makeMeasureSpec(((width - (this.margin * 4)) - this.sideButton.getMeasuredWidth()) - this.iconView.getMeasuredWidth(), Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(this.headerHeight, 1073741824));
            LayoutUtils.measureExactly(this.descText, width - (this.margin * 2), height - (this.margin * 2), Integer.MIN_VALUE);
            LayoutUtils.measureExactly(this.titleText, width - (this.margin * 2), height - (this.margin * 2), Integer.MIN_VALUE);
            LayoutUtils.measureExactly(this.shadowView, width, height, 1073741824);
        } else {
            this.descText.setVisibility(8);
            this.titleText.setVisibility(8);
            this.gradientView.setVisibility(8);
            this.panelView.setVisibility(0);
            // Landscape never shows the texts. Wide views show the call-to-action button and give
            // the panel the width right of the image; otherwise the panel spans the view under a
            // shadow.
            if (isWide(width)) {
                this.ctaButton.setVisibility(0);
                this.shadowView.setVisibility(8);
                LayoutUtils.measureExactly(this.ctaButton, width, height, Integer.MIN_VALUE);
                int contentWidth = width - LayoutUtils.maxOf(this.mainImage != null ? this.mainImage.getMeasuredWidth() : 0, this.fallbackImage.getMeasuredWidth());
                LayoutUtils.measureExactly(this.panelView, contentWidth, contentWidth, Integer.MIN_VALUE);
            } else {
                this.ctaButton.setVisibility(8);
                this.shadowView.setVisibility(0);
                LayoutUtils.measureExactly(this.panelView, width, height, Integer.MIN_VALUE);
            }
            LayoutUtils.measureExactly(this.shadowView, this.panelView.getMeasuredWidth(), this.panelView.getMeasuredHeight(), 1073741824);
        }
        // The label is measured only when the icon is visible and takes the icon's height so the
        // two form a row.
        if (this.replayIconView.getVisibility() == 0) {
            LayoutUtils.measureExactly(this.replayIconView, this.replaySize, this.replaySize, 1073741824);
            if (this.replayLabel.getVisibility() == 0) {
                this.replayLabel.measure(MeasureSpec.makeMeasureSpec(width, Integer.MIN_VALUE), MeasureSpec.makeMeasureSpec(this.replayIconView.getMeasuredHeight(), 1073741824));
            }
        }
        LayoutUtils.measureExactly(this.statusView, this.replaySize, this.replaySize, 1073741824);
        LayoutUtils.measureExactly(this.container, width, this.bottomHeight, 1073741824);
        setMeasuredDimension(width, height);
    }

    /**
     * Uses the same three cases as onMeasure: portrait when width < height, otherwise wide or
     * narrow landscape by isWide.
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (this.container.getVisibility() == 0) {
            LayoutUtils.positionVertically(this.container, height, l);
        }
        if (width < height) {
            // Only the visible one of the close and menu buttons is placed; the close button is
            // shifted by padding because it is padding larger on each side.
            if (this.closeButton.getVisibility() == 0) {
                LayoutUtils.positionAt(this.closeButton, (this.margin - this.padding) + t, (width - this.margin) + this.padding);
            } else {
                LayoutUtils.positionAt(this.menuButton, this.margin + t, width - this.margin);
            }
            LayoutUtils.placeAt(this.panelView, t, l);
            LayoutUtils.layoutBounds(this.bottomPanel, 0, (b - this.bottomMargin) - this.bottomPanel.getMeasuredHeight(), r, b - this.bottomMargin);
            LayoutUtils.layoutBounds(this.mainImage, l, t, r, b);
            if (this.fallbackImage.getMeasuredWidth() > 0 && this.fallbackImage.getMeasuredHeight() > 0) {
                LayoutUtils.layoutBounds(this.fallbackImage, l, t, r, b);
            }
            // The click area covers both image views together, with an absent mainImage counted as
            // 0.
            int imageLeft = this.mainImage != null ? this.mainImage.getLeft() : 0;
            int imageTop = this.mainImage != null ? this.mainImage.getTop() : 0;
            int imageRight = LayoutUtils.maxOf(this.mainImage != null ? this.mainImage.getRight() : 0, this.fallbackImage.getRight());
            int imageBottom = LayoutUtils.maxOf(this.mainImage != null ? this.mainImage.getBottom() : 0, this.fallbackImage.getBottom());
            this.clickArea.layout(imageLeft, imageTop, imageRight, imageBottom);
            // Title height plus half a margin, plus the description and a full margin when it is
            // visible.
            int textHeight = (this.margin / 2) + this.titleText.getMeasuredHeight();
            if (this.descText.getVisibility() == 0) {
                textHeight += this.descText.getMeasuredHeight() + this.margin;
            }
            int textWidth = width - (this.margin * 2);
            int descLeft = ((textWidth - this.descText.getMeasuredWidth()) / 2) + this.margin;
            int titleLeft = ((textWidth - this.titleText.getMeasuredWidth()) / 2) + this.margin;
            int contentTop = LayoutUtils.maxOf(this.fallbackImage.getBottom(), imageBottom);
            // Example: image bottom 188, bottom panel top 560, textHeight 100. The 372 gap fits,
            // so the description starts at (372-100)/2+188 = 324 and the title at least spacing
            // below it.
            if (textHeight < (this.bottomPanel.getTop() - contentTop)) {
                // Texts fit between the image and the bottom panel: center them there
                int descTop = (((this.bottomPanel.getTop() - contentTop) - textHeight) / 2) + contentTop;
                LayoutUtils.placeAt(this.descText, descTop, descLeft);
                LayoutUtils.placeAt(this.titleText, LayoutUtils.maxOf(descTop, this.descText.getBottom() + this.spacing), titleLeft);
            } else {
                // Otherwise only the title is placed, against the line a margin above the bottom
                // panel, and the description is collapsed to an empty rectangle.
                LayoutUtils.positionVertically(this.titleText, this.bottomPanel.getTop() - this.margin, titleLeft);
                this.descText.layout(0, 0, 0, 0);
            }
            // Uses the first positive top among description, title and bottom panel; a collapsed
            // description has top 0 and is skipped.
            int textTop = (this.descText.getTop() > 0 ? this.descText.getTop() : this.titleText.getTop() > 0 ? this.titleText.getTop() : this.bottomPanel.getTop()) - this.margin;
            LayoutUtils.placeAt(this.gradientView, this.panelView.getTop(), this.panelView.getLeft());
            LayoutUtils.placeAt(this.shadowView, textTop, l);
            // Keeps the sound button above the shadow even when the image runs below it.
            int soundBottom = Math.min(this.shadowView.getTop(), Math.max(imageBottom, this.fallbackImage.getBottom()));
            LayoutUtils.placeEnd(this.soundButton, soundBottom - (this.margin - this.padding), r - (this.margin - this.padding));
            // Overlap means the shadow covers more than 10% of the fallback image's height.
            // Example: height 200, bottom 300, shadow top 270: 30 > 20, so it overlaps.
            boolean isOverlapping = this.fallbackImage.getBottom() - this.shadowView.getTop() > this.fallbackImage.getMeasuredHeight() * 0.1;
            ((BannerLayoutListener) this.listener).setOverlapping(isOverlapping);
            // The side button and icon share a line a margin above the bottom container, or above
            // the view's bottom when the container is hidden.
            int bottomLine = (this.container.getVisibility() == 0 ? this.container.getTop() : b) - this.margin;
            LayoutUtils.placeEnd(this.sideButton, bottomLine, r - this.margin);
            LayoutUtils.positionVertically(this.iconView, bottomLine, this.margin);
        } else {
            if (this.closeButton.getVisibility() == 0) {
                LayoutUtils.positionAt(this.closeButton, (this.sideSize - this.padding) + t, (width - this.sideSize) + this.padding);
            } else {
                LayoutUtils.positionAt(this.menuButton, this.sideSize + t, width - this.sideSize);
            }
            if (isWide(width)) {
                // Wide: images are left-aligned at their measured widths, and the icon and
                // call-to-action row starts sideSize to the right of the wider one.
                LayoutUtils.layoutBounds(this.fallbackImage, l, t, this.fallbackImage.getMeasuredWidth() + l, b);
                LayoutUtils.layoutBounds(this.mainImage, l, t, (this.mainImage != null ? this.mainImage.getMeasuredWidth() : 0) + l, b);
                int imageLeft = this.mainImage != null ? this.mainImage.getLeft() : this.fallbackImage.getLeft();
                int imageRight = this.mainImage != null ? this.mainImage.getRight() : this.fallbackImage.getRight();
                int imageBottom = this.mainImage != null ? this.mainImage.getBottom() : this.fallbackImage.getBottom();
                int mainImageTop = this.mainImage != null ? this.mainImage.getTop() : this.fallbackImage.getTop();
                int contentLeft = LayoutUtils.maxOf(imageRight, this.fallbackImage.getRight()) + this.sideSize;
                int contentRowHeight = LayoutUtils.maxOf(this.iconView.getMeasuredHeight(), this.ctaButton.getMeasuredHeight()) + this.padding;
                LayoutUtils.alignRow(this.sideSize, contentLeft, contentRowHeight, this.padding, this.iconView, this.ctaButton);
                this.clickArea.layout(imageLeft, mainImageTop, imageRight, imageBottom);
                // The panel takes all space right of the image, the gradient is collapsed and no
                // overlap is reported.
                this.panelView.layout(LayoutUtils.maxOf(imageRight, this.fallbackImage.getRight()), t, r, b);
                this.gradientView.layout(0, 0, 0, 0);
                int imageEnd = Math.max(this.fallbackImage.getRight(), imageRight);
                int inset = this.sideSize - this.padding;
                LayoutUtils.placeEnd(this.soundButton, b - inset, imageEnd - inset);
                ((BannerLayoutListener) this.listener).setOverlapping(false);
                LayoutUtils.placeAt(this.shadowView, b, this.panelView.getLeft());
                int sideRight;
                // The side button sits left of whichever top button is visible, or sideSize from
                // the right edge when neither is.
                if (this.closeButton.getVisibility() == 0) {
                    sideRight = (this.closeButton.getLeft() - this.margin) + this.padding;
                } else if (this.menuButton.getVisibility() == 0) {
                    sideRight = this.menuButton.getLeft() - this.margin;
                } else {
                    sideRight = r - this.sideSize;
                }
                LayoutUtils.positionAt(this.sideButton, this.sideSize, sideRight);
            } else {
                // Narrow landscape: images fill the view, the panel sits at the bottom, and the
                // sound and side buttons stack upward above it, so overlap is always reported.
                LayoutUtils.placeAt(this.iconView, this.sideSize, this.sideSize);
                LayoutUtils.positionVertically(this.panelView, height, l);
                LayoutUtils.layoutBounds(this.fallbackImage, l, t, r, b);
                LayoutUtils.layoutBounds(this.mainImage, l, t, r, b);
                this.clickArea.layout(this.fallbackImage.getLeft(), this.fallbackImage.getTop(), this.fallbackImage.getRight(), this.fallbackImage.getBottom());
                this.gradientView.layout(0, 0, 0, 0);
                LayoutUtils.placeAt(this.shadowView, this.panelView.getTop(), this.panelView.getLeft());
                LayoutUtils.placeEnd(this.soundButton, this.panelView.getTop() - (this.margin - this.padding), r - (this.sideSize - this.padding));
                LayoutUtils.placeEnd(this.sideButton, this.soundButton.getTop() - (this.margin - this.padding), r - this.sideSize);
                ((BannerLayoutListener) this.listener).setOverlapping(true);
            }
        }
        int left = this.mainImage != null ? this.mainImage.getLeft() : this.fallbackImage.getLeft();
        int top = this.mainImage != null ? this.mainImage.getTop() : this.fallbackImage.getTop();
        int right = LayoutUtils.maxOf(this.mainImage != null ? this.mainImage.getRight() : 0, this.fallbackImage.getRight());
        int bottom = LayoutUtils.maxOf(this.mainImage != null ? this.mainImage.getBottom() : 0, this.fallbackImage.getBottom());
        if (this.statusView.getVisibility() == 0) {
            LayoutUtils.layoutBounds(this.statusView, left, top, right, bottom);
        }
        // Both replay views are skipped when the icon is hidden, even if the label is visible.
        if (this.replayIconView.getVisibility() != 0) {
            return;
        }
        if (this.replayLabel.getVisibility() != 0) {
            LayoutUtils.layoutBounds(this.replayIconView, left, top, right, bottom);
        } else {
            // Icon, margin and label are centered as one group. Example: image span 0 to 360, icon
            // 48, margin 16, label 100: the group is 164 wide, so the icon starts at 98 and the
            // label at 162.
            int iconWidth = this.replayIconView.getMeasuredWidth() + this.margin;
            int x = (((right - left) - (this.replayLabel.getMeasuredWidth() + iconWidth)) / 2) + left;
            int y = (((bottom - top) - this.replayIconView.getMeasuredHeight()) / 2) + top;
            LayoutUtils.placeAt(this.replayIconView, y, x);
            LayoutUtils.placeAt(this.replayLabel, y, this.replayIconView.getRight() + this.margin);
        }
    }

    /**
     * The base setBanner runs first; the native-ad setup below runs only when the banner has a
     * native ad.
     */
    @Override
    public void setBanner(Banner banner) {
        super.setBanner(banner);
        NativeAd nativeAd = banner.nativeAd;
        if (nativeAd != null) {
            this.container.setVisibility(0);
            this.soundButton.setVisibility(0);
            this.soundButton.setOnClickListener(this);
            IconButton iconButton = this.soundButton;
            String str;
            // The button shows the action it performs: with sound on, it shows the sound-off icon
            // and description, and the reverse.
            if (nativeAd.soundOn) {
                iconButton.setIcon(this.soundOffIcon, false);
                str = "sound_off";
            } else {
                iconButton.setIcon(this.soundOnIcon, false);
                str = "sound_on";
            }
            iconButton.setContentDescription(str);
            this.replayIconView.setImageBitmap(this.replayBitmap);
            if (this.mainImage != null) {
                this.mainImage.setOnClickListener(this);
            }
            // Taps on the images' area go to this view's click handling as well as the sound
            // button.
            this.clickArea.setOnClickListener(this);
            ImageSize imageSize = nativeAd.imageData;
            ImageSize iconSize = nativeAd.iconData;
            // The size comes from the first source with both dimensions positive: the image size,
            // then the icon size, then the placeholder's declared size, then its decoded bitmap.
            // With none, onMeasure uses the full area.
            if (imageSize != null) {
                this.mediaWidth = imageSize.width;
                this.mediaHeight = imageSize.height;
            }
            if ((this.mediaWidth <= 0 || this.mediaHeight <= 0) && iconSize != null) {
                this.mediaWidth = iconSize.width;
                this.mediaHeight = iconSize.height;
            }
            if (this.mediaWidth <= 0 || this.mediaHeight <= 0) {
                BitmapSource backgroundImage = banner.placeholder;
                if (backgroundImage != null) {
                    this.mediaWidth = backgroundImage.width;
                    this.mediaHeight = backgroundImage.height;
                    if (this.mediaWidth <= 0 || this.mediaHeight <= 0) {
                        Bitmap bitmap = backgroundImage.toBitmap();
                        if (bitmap != null) {
                            this.mediaWidth = bitmap.getWidth();
                            this.mediaHeight = bitmap.getHeight();
                        }
                    }
                }
            }
        }
    }

    /**
     * All collaborators go straight to BaseBannerView, which declares the child views used here.
     */
    public StandardBannerView(Logger logger, Factory factory, BannerController.Listener listener, FrameLayout statusView, AdContext adContext, Context context) {
        super(logger, factory, listener, statusView, adContext, context);
    }
}
