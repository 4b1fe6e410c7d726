/*
 * Draws a close icon into a new square ARGB bitmap: a translucent black disc, a white ring, and a
 * white cross, with every coordinate scaled from a 100-unit design grid.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

public final class CloseIconFactory {

    /**
     * @param sizePx size
     * @return close icon bitmap, or null if it could not be allocated
     */
    public static Bitmap createCloseIcon(int sizePx) {
        Bitmap backgroundBitmap = null;
        try {
            backgroundBitmap = Bitmap.createBitmap(sizePx, sizePx, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError e) {
            Logger.debug(null, "BaseResources: Cannot build icon - OOME");
        }

        // Allocation failure is caught and logged rather than thrown, so callers must handle a
        // null result.
        if (backgroundBitmap == null) {
            return null;
        }

        // Scale from the 100-unit grid to pixels; for sizePx 48, k is 0.48, so the stroke is 1.44
        // px and the cross runs from about 15.84 to 31.68 px.
        final float k = sizePx / 100f;

        final Paint backgroundErasePaint = new Paint();
        backgroundErasePaint.setColor(Color.TRANSPARENT);
        backgroundErasePaint.setStyle(Paint.Style.STROKE);

        final Canvas canvas = new Canvas(backgroundBitmap);


        float strokeWidth = 3 * k;
        //background
        {
            Paint backgroundPaint = new Paint();
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setColor(0x88000000);
            RectF filledCircle = new RectF(0f, 0f, sizePx, sizePx);
            canvas.drawOval(filledCircle, backgroundPaint);
        }

        //circle
        {
            Paint circlePaint = new Paint();
            circlePaint.setAntiAlias(true);
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setStrokeWidth(strokeWidth);
            circlePaint.setColor(Color.WHITE);
            // The radius is reduced by half the stroke width so the stroked ring stays inside the
            // bitmap edges.
            canvas.drawCircle(sizePx / 2, sizePx / 2, (sizePx / 2) - strokeWidth / 2, circlePaint);
        }

        float x = 33f * k;

        // The paint first set up as transparent is reused here as an opaque white, anti-aliased
        // stroke for the cross.
        backgroundErasePaint.setStrokeWidth(strokeWidth);
        backgroundErasePaint.setColor(Color.WHITE);
        backgroundErasePaint.setAntiAlias(true);

        Path p = new Path();
        p.setFillType(Path.FillType.EVEN_ODD);
        p.moveTo(x, x);
        p.lineTo(66f * k, 66f * k);
        // The second diagonal is drawn in two segments, from (33,66) to the centre and from
        // (55,45) to (66,33) in grid units, leaving a short gap beside the first stroke.
        p.moveTo(x, 66f * k);
        p.lineTo(50f * k, 50f * k);
        p.moveTo(55f * k, 45f * k);
        p.lineTo(66f * k, x);
        p.close();
        canvas.drawPath(p, backgroundErasePaint);
        return backgroundBitmap;
    }
}
