/*
 * Vertical index strip that draws a fixed column of labels, three headings followed by letters,
 * and tells a listener which label the finger is over. onDraw divides the view height, less 10
 * pixels, into one equal row per label and keeps that row height in itemHeight; onTouchEvent
 * divides the touch y by the same value, so touch mapping follows the last draw.
 */
package com.belmerex.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.belmerex.common.upgrade.DensityUtil;
import com.zhijing.belmerex.R;

public class MyLetterView extends View {
    Paint paint = new Paint();
    String[] letters = {"定位","最近","热门","A","B","C","D","E","F",
            "G","H","J","K","L","M","N","P","Q","R","S","T","W","X","Y","Z"};
    float itemHeight;
    OnTouchLetterChangeListener listener;
    ListView listView;

    public interface OnTouchLetterChangeListener {
        void onLetterChanged(String letter, boolean isTouch);
    }

    public MyLetterView(Context context) {
        super(context);
        this.setBackgroundColor(getResources().getColor(R.color.translucent_gainsboro));
    }

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setBackgroundColor(getResources().getColor(R.color.translucent_gainsboro));
    }

    public MyLetterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.setBackgroundColor(getResources().getColor(R.color.translucent_gainsboro));
    }

    public void setListView(ListView list){
        listView = list;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        // Example: a 510-pixel view gives (510 - 10) / 25 = 20 pixels per row.
        itemHeight = (getHeight()-10f)/ letters.length;

        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DensityUtil.dpToPx(getContext(), 14f));
        
        /** 画出每个字母 **/
        for (int i = 0; i < letters.length; i++) {

            // Each baseline sits at the bottom of its row, itemHeight * (i + 1).
            canvas.drawText(letters[i], width/2, itemHeight * i + itemHeight, paint);
        }
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
    	// Stops the parent, such as a scrolling container, from taking over the gesture.
    	getParent().requestDisallowInterceptTouchEvent(true);
        final float y = event.getY();
        final int action = event.getAction();
        // With 20-pixel rows, y = 65 gives index 3, label "A"; rows above the first or past the
        // last clamp to the end labels.
        int index = (int) (y / itemHeight);
        String letter;
        if(index<0){
            letter = letters[0];
        }else if(index < letters.length){
            letter = letters[index];
        }else{
            letter = letters[letters.length - 1];
        }
        // Down and move report isTouch true and up reports false; other actions, such as cancel,
        // report nothing.
        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (listener != null) {
                    listener.onLetterChanged(letter,true);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (listener != null) {
                    listener.onLetterChanged(letter,false);
                }
                break;
        }
        return true;
    }

    public void setOnTouchLetterChangeListener(
            OnTouchLetterChangeListener listener) {
        this.listener = listener;
    }
}
