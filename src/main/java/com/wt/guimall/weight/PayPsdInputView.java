/*
 * An EditText limited to six digits that draws boxes instead of its text. Background and cursor
 * are removed. onDraw paints a frame, five dividers and one dot per typed digit. onTextChanged
 * calls inputFinished once the text reaches six characters.
 */
package com.wt.guimall.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * 六位支付密码输入框：画六个格子，每输入一位在格子里画一个圆点；输满六位时通知监听。
 */
public class PayPsdInputView extends EditText {
    private static final int LENGTH = 6;
    private final Paint paintBox = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDot = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Null until setComparePassword is called; until then a full entry reaches no one.
     */
    private onPasswordListener listener;

    public interface onPasswordListener {
        void onDifference(String oldPsd, String newPsd);

        void onEqual(String psd);

        void inputFinished(String inputPsd);
    }

    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintBox.setStyle(Paint.Style.STROKE);
        paintBox.setStrokeWidth(2);
        paintBox.setColor(0xFFCCCCCC);
        paintDot.setColor(0xFF333333);
        setBackground(null);
        setCursorVisible(false);
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // The filter blocks a seventh digit, so length() never exceeds six and no dot falls
        // outside the boxes.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(LENGTH)});
    }

    public void setComparePassword(onPasswordListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Fires each time the text becomes six long, including after deleting and retyping the
        // last digit.
        if (listener != null && text.length() == LENGTH) {
            listener.inputFinished(text.toString());
        }
    }

    /**
     * super.onDraw is not called, so the typed characters themselves are never drawn, only the
     * dots.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // The frame is inset 1 px so the 2 px stroke stays inside the view. A 602 px wide view
        // gives boxes of (602 - 2) / 6 = 100 px.
        float box = (getWidth() - 2F) / LENGTH;
        float height = getHeight() - 2F;
        canvas.drawRect(1, 1, getWidth() - 1, height + 1, paintBox);
        for (int i = 0; i < LENGTH; i++) {
            if (i > 0) {
                canvas.drawLine(1 + i * box, 1, 1 + i * box, height + 1, paintBox);
            }
            if (i < length()) {
                // The dot radius is an eighth of the smaller box side, so 100 by 80 boxes give 10
                // px.
                canvas.drawCircle(1 + i * box + box / 2, 1 + height / 2, Math.min(box, height) / 8, paintDot);
            }
        }
    }
}
