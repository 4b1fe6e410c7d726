package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.View;

/**
 * Circular progress timer view with a digit in the middle.
 */
public final class ProgressRingView extends View {

    /**
     * Paint for displaying the progress arc.
     */
    public final Paint trackPaint;

    /**
     * Paint for displaying the half transparent background circle
     */
    public final Paint fillPaint;
    /**
     * Paint for displaying the digit
     */
    public final Paint textPaint;
    /**
     * Rectangle representing view bounds limits.
     */
    public RectF bounds;
    /**
     * Time at last progress update.
     */
    public long lastTickTime;

    /**
     * Angle matching the current progress.
     */
    public float currentAngle;

    /**
     * Angle matching the final progress.
     */
    public float targetAngle;

    /**
     * Produced degrees per second assuming linear progress.
     */
    public float degreesPerSecond;

    public final DimensHelper dimens;

    public int digit;

    public ProgressRingView(Context context) {
        super(context);

        dimens = new DimensHelper(context);
        trackPaint = new Paint();
        fillPaint = new Paint();
        textPaint = new Paint();
        bounds = new RectF();
        lastTickTime = 0;
        currentAngle = 0f;
        targetAngle = 0f;
        // This rate applies until setMax is called: a full circle takes about 1.57 s.
        degreesPerSecond = 230f;
    }

    @Override
    public final void onVisibilityChanged(View v, int visibility) {
        super.onVisibilityChanged(v, visibility);
        if (visibility == View.VISIBLE) {
            // Restart the clock on becoming visible, so time spent hidden does not become one
            // large jump.
            lastTickTime = SystemClock.uptimeMillis();
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Invalidates the view for continuous animation
        boolean invalidateView = false;

        // Draws the complete half transparent circle
        canvas.drawOval(bounds, fillPaint);

        // Animates the progress until it reaches the target
        if (currentAngle != targetAngle) {
            long currentTime = SystemClock.uptimeMillis();
            // Advance by elapsed time; at 72°/s, 0.5 s since the last frame adds 36°. min never
            // overshoots, and a lower target is reached at once.
            float timeDelta = (currentTime - lastTickTime) / 1000f;
            float angleDelta = degreesPerSecond * timeDelta;
            currentAngle = Math.min(currentAngle + angleDelta, targetAngle);
            lastTickTime = SystemClock.uptimeMillis();
            invalidateView = true;
        }

        // In the layout editor nothing animates, so a full ring is shown. The arc starts at -90°,
        // the top.
        float sweepAngle = currentAngle;
        if (isInEditMode()) {
            sweepAngle = 360f;
        }

        // Draws the progress arc
        canvas.drawArc(bounds, -90f, sweepAngle, false, trackPaint);
        {
            Paint paint = textPaint;
            paint.setColor(Color.WHITE);
            paint.setTextSize(dimens.dp(12));
            paint.setTextAlign(Paint.Align.CENTER);
            paint.setAntiAlias(true);

            int xPos = (int) (bounds.centerX());
            // Ascent is negative, so subtracting half of descent+ascent lowers the baseline to
            // center the glyphs; ascent -12, descent 3 moves it down 4.5 px.
            int yPos = (int) ((bounds.centerY()) - ((paint.descent() + paint.ascent()) / 2));

            canvas.drawText(String.valueOf(digit), xPos, yPos, paint);
        }
        // Invalidates the entire view in order to perform the next step
        if (invalidateView) {
            // Redraws are requested only while animating, so the loop stops once the target is
            // reached.
            invalidate();
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calculates the optimal view dimensions
        final int w = dimens.dp(28) + getPaddingLeft() + getPaddingRight();
        // Preferred size is a 28dp circle plus padding on each axis.
        final int h = dimens.dp(28) + getPaddingTop() + getPaddingBottom();
        int measuredWidth = w;
        int measuredHeight = h;

        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        final int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        final int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        // Applies the measure spec restrictions
        if (widthMode == MeasureSpec.EXACTLY) {
            measuredWidth = widthSize;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            measuredWidth = Math.min(w, widthSize);
        }

        // The height follows its own spec mode, independently of the width.
        if (heightMode == MeasureSpec.EXACTLY) {
            measuredHeight = heightSize;
        } else if (heightMode == MeasureSpec.AT_MOST) {
            measuredHeight = Math.min(h, heightSize);
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        final int top = getPaddingTop();
        final int bottom = getPaddingBottom();
        final int left = getPaddingLeft();
        final int right = getPaddingRight();

        // Inset by 1dp so the 1dp stroke, centered on the oval edge, is not clipped by the view
        // bounds.
        bounds = new RectF(left + dimens.dp(1), top + dimens.dp(1),
                w - right - dimens.dp(1), h - bottom - dimens.dp(1));

        trackPaint.setColor(Color.WHITE);
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(dimens.dp(1));

        fillPaint.setColor(0x88000000);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setStrokeWidth(dimens.dp(4));

        invalidate();
    }

    /**
     * Sets the number of seconds for a full circle.
     */
    public void setMax(float max) {
        if (max > 0f) {
            // For example, max 5 gives 72°/s. A zero or negative max keeps the previous rate.
            degreesPerSecond = 360f / max;
        }
    }

    /**
     * Sets the current progress state.
     */
    public void setProgress(float progress) {
        // Progress is a fraction clamped to [0,1].
        if (progress > 1f) {
            progress = 1f;
        } else if (progress < 0f) {
            progress = 0f;
        }

        if (progress == targetAngle) {
            return;
        }

        if (currentAngle == targetAngle) {
            // When idle, restart the clock so the pause before this call is not counted as
            // animation time.
            lastTickTime = SystemClock.uptimeMillis();
        }

        // Fraction to degrees: 0.25 gives 90°.
        targetAngle = Math.min(progress * 360f, 360f);
        invalidate();
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }
}
