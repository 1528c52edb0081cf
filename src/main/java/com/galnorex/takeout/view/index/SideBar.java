/*
 * Draws a vertical strip of index letters and turns touches on it into letter selections. The
 * height inside the padding is split evenly over LETTERS. onDraw and onTouchEvent use the same
 * split, so a touch at a given y maps to the letter drawn there. While a finger is down the strip
 * gets a translucent background, and each move onto a new letter highlights it, notifies the
 * listener and shows it in the optional overlay TextView; lifting or cancelling clears all three.
 */
package com.galnorex.takeout.view.index;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 城市列表右侧的字母索引条："#"、"*" 和 A-Z 自上而下均分高度。
 * Touching a letter reports it to the listener and shows it in the overlay TextView.
 */
public class SideBar extends View {

    public interface OnTouchingLetterChangedListener {
        void onTouchingLetterChanged(String s);
    }

    /**
     * This order is the top-to-bottom draw order and the index space used by choose.
     */
    public static final String[] LETTERS = {"#", "*", "A", "B", "C", "D", "E", "F", "G", "H", "I",
            "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnTouchingLetterChangedListener listener;
    private TextView textView;
    /**
     * Index into LETTERS of the highlighted letter, or -1 when no touch is in progress.
     */
    private int choose = -1;
    private Paint paint = new Paint();

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setAntiAlias(true);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float singleHeight = (float) height / LETTERS.length;
        // Text is 80% of a slot but capped at 14sp; e.g. a 560 px content height gives 20 px slots
        // and 16 px text, unless 14sp is smaller.
        paint.setTextSize(Math.min(singleHeight * 0.8f, 14 * getResources().getDisplayMetrics().scaledDensity));
        float x = getWidth() / 2f;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#FF8800") : Color.parseColor("#666666"));
            // Baseline that centres the glyph in slot i; ascent is negative, so subtracting it
            // adds the text's height above the baseline.
            float y = getPaddingTop() + singleHeight * i + (singleHeight - paint.ascent() - paint.descent()) / 2f;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // With 28 letters over 560 px and no padding, y = 110 gives (110 / 560) * 28 = 5.5,
        // truncated to 5, the letter "D". A touch above the content gives a negative index and one
        // below it an index past the end; the bounds check below ignores both.
        int index = height <= 0 ? -1 : (int) ((event.getY() - getPaddingTop()) / height * LETTERS.length);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                setBackgroundColor(Color.TRANSPARENT);
                if (textView != null) {
                    textView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                break;
            default:
                setBackgroundColor(0x22000000);
                // Only a change of letter fires the listener, so dragging within one slot reports
                // it once.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.onTouchingLetterChanged(LETTERS[index]);
                    }
                    if (textView != null) {
                        textView.setText(LETTERS[index]);
                        textView.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                break;
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
}
