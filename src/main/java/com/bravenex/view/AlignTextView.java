/*
 * Draws plain-string text by spreading each wrapped line's spare width evenly between its
 * characters, so lines fill the space between the paddings. onDraw walks the lines the TextView
 * layout has already broken and finds each line's baseline and natural width. It hands them to
 * drawAlignedLine, which either draws the characters one at a time with an equal gap or draws the
 * line unchanged. In multi-line text the last line is drawn unchanged, while a lone single line is
 * stretched when alignOnlyOneLine is set, which every constructor does. Text that is not a String
 * is left to the normal TextView drawing.
 */
package com.bravenex.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@SuppressLint("AppCompatCustomView")
public final class AlignTextView extends TextView {
    /**
     * When true and the layout has exactly one line, that line is stretched; when false, a
     * one-line text is treated as the last line and drawn without stretching.
     */
    private boolean alignOnlyOneLine;

    private final void initAttributes(Context context, AttributeSet attributeSet){
    }

    public void reset(){
    }

    /**
     * lineWidth is the measured width of this same line, so the leftover space is split by the
     * number of gaps between characters.
     */
    private final void drawAlignedLine(Canvas canvas, String line, float baseLineY, float lineWidth){
        boolean isEmpty = line.length() == 0;
        if (!isEmpty) {
            float x = (float) this.getPaddingLeft();
            // A line ending in a newline closes a paragraph and is drawn as is; lineLength is the
            // gap count, so a one-character line also skips alignment.
            boolean needAlign = line.charAt(line.length() - 1) != '\n';
            int lineLength = line.length() - 1;
            if (needAlign && lineLength != 0) {
                int width = this.getMeasuredWidth();
                // 剩余空间平均分配到字符之间
                float actualWidth = (float) width - lineWidth - (float) this.getPaddingLeft() - (float) this.getPaddingRight();
                // For a 300 px view with 10 px padding on each side and a 250 px line of 5
                // characters, 30 px is left and each of the 4 gaps gets 7.5 px.
                float gapWidth = actualWidth / (float) lineLength;

                for (int charIndex = 0; charIndex < line.length(); charIndex++) {
                    char ch = line.charAt(charIndex);
                    String strWord = String.valueOf(ch);
                    float charWidth = StaticLayout.getDesiredWidth(strWord, this.getPaint());
                    // The canvas parameter comes from onDraw, which accepts null; in that case x
                    // is still advanced but nothing is drawn.
                    if (canvas != null) {
                        canvas.drawText(strWord, x, baseLineY, this.getPaint());
                    }
                    x += charWidth + gapWidth;
                }
            } else if (canvas != null) {
                canvas.drawText(line, x, baseLineY, this.getPaint());
            }

        }
    }

    @Override
    protected void onDraw(@Nullable Canvas canvas) {
        // Only String text is drawn by hand; other CharSequences, such as spanned text, keep the
        // default rendering so their styling is kept.
        boolean isPlainText = this.getText() instanceof String;
        if (!isPlainText) {
            super.onDraw(canvas);
        } else {
            // Because super.onDraw is skipped on this path, the paint colour is refreshed from the
            // current text colour on every draw.
            this.getPaint().setColor(this.getCurrentTextColor());
            int lineIndex = 0;

            for (int lineCount = this.getLayout().getLineCount(); lineIndex < lineCount; ++lineIndex) {
                // Layout baselines are measured from the layout's top, so the top padding is added
                // to place them in view coordinates.
                int lineBaseLineY = this.getLayout().getLineBaseline(lineIndex) + this.getPaddingTop();
                int lineStart = this.getLayout().getLineStart(lineIndex);
                int lineEnd = this.getLayout().getLineEnd(lineIndex);
                if (!this.alignOnlyOneLine || this.getLayout().getLineCount() != 1) {
                    if (lineIndex == this.getLayout().getLineCount() - 1) {
                        // 最后一行不做对齐，直接绘制
                        if (canvas != null) {
                            CharSequence lastText = this.getText();
                            // The last line runs from its start to the end of the whole text and
                            // is drawn at the left padding; the break ends the loop because no
                            // lines follow.
                            String lastLine = lastText.subSequence(lineStart, lastText.length()).toString();
                            canvas.drawText(lastLine, (float) this.getPaddingLeft(), (float) lineBaseLineY, this.getPaint());
                        }
                        break;
                    }

                    CharSequence lineChars = this.getText();
                    String text = lineChars.subSequence(lineStart, lineEnd).toString();
                    this.drawAlignedLine(canvas, text, (float) lineBaseLineY, StaticLayout.getDesiredWidth(this.getText(), lineStart, lineEnd, this.getPaint()));
                } else {
                    // Reached only when alignOnlyOneLine is set and the text fits on one line, so
                    // that single line is stretched as well.
                    CharSequence singleLineChars = this.getText();
                    String text = singleLineChars.subSequence(lineStart, lineEnd).toString();
                    this.drawAlignedLine(canvas, text, (float) lineBaseLineY, StaticLayout.getDesiredWidth(this.getText(), lineStart, lineEnd, this.getPaint()));
                }
            }

        }
    }

    public AlignTextView(@NonNull Context context) {
        super(context);
        this.alignOnlyOneLine = true;
        this.initAttributes(context, (AttributeSet) null);
    }

    public AlignTextView(@NonNull Context context, @NonNull AttributeSet attributeSet) {
        super(context, attributeSet);
        this.alignOnlyOneLine = true;
        this.initAttributes(context, attributeSet);
    }

    public AlignTextView(@NonNull Context context, @NonNull AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);
        this.alignOnlyOneLine = true;
        this.initAttributes(context, attributeSet);
    }
}
