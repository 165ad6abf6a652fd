/*
 * Draws text with both edges flush by spreading each wrapped line's leftover width between its
 * characters. onDraw takes the line breaks from the TextView layout, starts the baseline at the
 * text size and lowers it by the line height for each line. Each line that neither ends in a
 * newline nor is the last line goes to drawJustifiedLine. That method keeps a two-space paragraph
 * indent intact, then draws the remaining characters one at a time with an equal extra gap. Other
 * lines are drawn unchanged from the left edge, and the default TextView drawing is not called.
 */
package com.bravenex.view;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class JustifyTextView extends AppCompatTextView {

    /**
     * Set from the measured width at the start of each draw; lines are spread from x 0 to this
     * width, so padding is not taken into account.
     */
    private int viewWidth;

    /**
     * Shared between onDraw and drawJustifiedLine: onDraw resets and advances it for each line,
     * and drawJustifiedLine only reads it.
     */
    private int baselineY = 0;

    private TextPaint textPaint;

    public JustifyTextView(Context context) {
        super(context);
        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initPaint();
    }

    public JustifyTextView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context,attrs,defStyleAttr);
        initPaint();
    }

    private void initPaint(){
        // getPaint returns the view's own paint, so the colour and drawable state are set on it
        // once, at construction.
        this.textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
    }

    /**
     * 首行包含了段落缩进的情况
     */
    private boolean startsWithIndent(String line){
        // More than 3 characters are needed so that substring(2) below leaves at least two
        // characters.
        return line.length() > 3 && line.charAt(0) == ' ' && line.charAt(1) == ' ';
    }

    private boolean endsWithoutNewline(String text){
        // An empty line counts as ending with a newline, so onDraw draws it plainly instead of
        // justifying it.
        return text.length() == 0 ? false : text.charAt(text.length() -1 ) != '\n';
    }

    private void drawJustifiedLine(Canvas canvas,String text,float justifiedLineWidth){
        float startX = 0;
        if (startsWithIndent(text)){
            canvas.drawText("  ",startX,baselineY,textPaint);
            startX += StaticLayout.getDesiredWidth("  ", textPaint);
            // The indent is drawn first and then stripped, so the gaps are spread only over the
            // remaining characters.
            text = text.substring(2);
        }

        //计算出两个字符之间的距离
        int textLen = text.length();
        // justifiedLineWidth was measured on the full line, indent included, so the indent is
        // already counted; a 320 px view, a 290 px line and 11 characters give 3 px per gap.
        float justifiedDistance = ((float)viewWidth - justifiedLineWidth) / (float)(textLen - 1);

        for (int i = 0; i < textLen; i++){
            //单个字符截取出来
            String everyWord = String.valueOf(text.charAt(i));
            //获取字符的宽度
            float charWidth = StaticLayout.getDesiredWidth(everyWord,textPaint);
            canvas.drawText(everyWord,startX,baselineY,textPaint);
            //叠加这个间距
            startX += charWidth + justifiedDistance;
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // baselineY is a field that accumulates across lines, so it must start again from 0 on
        // every draw.
        baselineY = 0;

        //获取viewWidth
        viewWidth = getMeasuredWidth();
        //首行的baselineY
        baselineY += getTextSize();

        String mText = getText().toString();
        Layout textLayout = getLayout();

        //获取行数
        int mLineCount = textLayout.getLineCount();

        for (int i = 0; i < mLineCount; i++){
            //每行开始和结束的位置
            int lineStart = textLayout.getLineStart(i);
            int lineEnd = textLayout.getLineEnd(i);

            String lineText = mText.substring(lineStart,lineEnd);

            String line = lineText;
            //如果末尾没有换行符号 则进行两端对齐  并且不是最后一行
            if (endsWithoutNewline(line)){
                // The last line is drawn plainly even without a trailing newline, so a short final
                // line is not stretched.
                if (i == mLineCount -1){
                    //最后一行单独处理
                    canvas.drawText(line,0,baselineY,textPaint);
                }else {
                    //获取此行文本的宽度
                    float lineWidth = StaticLayout.getDesiredWidth(mText,lineStart,lineEnd,textPaint);
                    drawJustifiedLine(canvas,lineText,lineWidth);
                }
            }else {
                //换行符结束的段落  就是段落的最后一行  直接绘制
                canvas.drawText(line,0,baselineY,textPaint);
            }
            // With text size 40 and line height 52, the lines get baselines 40, 92, 144 and so on.
            baselineY += getLineHeight();
        }
    }
}
