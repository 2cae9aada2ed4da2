/*
 * Draws the text itself instead of using the default TextView drawing. Each character gets the
 * same slot, textSize wide, and the characters are spread so the first sits at the left padding
 * and the last ends at the right padding. A single character is centred on its own. Every glyph
 * sits on one baseline that centres the font's ascent-to-descent box vertically.
 */
package com.huawei.smartflux.CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class AdjustSelfTextView extends AppCompatTextView {

    public AdjustSelfTextView(Context context) {
        super(context);
    }

    public AdjustSelfTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdjustSelfTextView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * super.onDraw is not called, so the normal text layout, gravity and ellipsizing never paint;
     * only onDrawText's output is shown.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        onDrawText(canvas);
    }

    protected void onDrawText(Canvas canvas) {
        //需要绘制的文本
        String text = getText().toString();
        if (!TextUtils.isEmpty(text)) {
            Paint paint = new Paint();
            //paint的颜色等同于文本颜色
            paint.setColor(getCurrentTextColor());
            //设置字体，例如有粗体等效果
            paint.setTypeface(getTypeface());
            //paint的文字大小等同于文本的字体大小
            float textSize = getTextSize();
            paint.setTextSize(textSize);
            //抗锯齿
            paint.setAntiAlias(true);
            //获取相关的字体属性
            Paint.FontMetrics fm = paint.getFontMetrics();
            //文字的总高度
            float textHeight = fm.descent - fm.ascent;
            //控件的宽和高
            int width = getMeasuredWidth();
            // Measured sizes are used, so the result only makes sense once the view has been
            // measured.
            int height = getMeasuredHeight();
            //文本的长度
            int len = text.length();
            if (len == 1) {
                // Assumes the glyph is textSize wide; for example, width 100, no padding and
                // textSize 40 gives x = (100 - 40) / 2 = 30.
                canvas.drawText(text, getPaddingLeft() + (width - getPaddingLeft() - getPaddingRight() - textSize) / 2, height - (height - textHeight) / 2 - fm.descent, paint);
            } else {
                //需要将每个字拆开绘制
                //每个字之间的空白距离
                float space = (width - getPaddingLeft() - getPaddingRight() - len * textSize) / (len - 1);
                //开始绘制第一个字的X位置
                float startX = getPaddingLeft();
                //文字在Y轴的位置：控件的高度 - (控件高度 - 文字总高度) / 2 - 文字font的descent
                float y = height - (height - textHeight) / 2 - fm.descent;
                for (int i = 0; i < len; i++) {
                    //每个字都进行绘制
                    canvas.drawText(String.valueOf(text.charAt(i)), startX, y, paint);
                    //+=每个字之间的空白距离，+=单个文字的大小。
                    startX += space + textSize;
                }
            }
        }
    }

}
