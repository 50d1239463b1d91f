/*
 * Draws TextView text justified to the full width by placing characters one at a time and
 * spreading a line's leftover width between them. onDraw takes the line breaks from the widget's
 * own layout and hands each line to one of two drawScaledText overloads, one for plain strings and
 * one for Spanned text where each character is painted with the styles at its position. The last
 * line is drawn unstretched unless it is the only line and alignOnlyOneLine is set; lines ending
 * in a newline are normally not stretched, and lines holding an image span are drawn by that span.
 * Drawing goes through getPaint() directly, so the color overrides keep that paint in step with
 * the text color.
 */
package com.pririvan.micah.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ImageSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.pririvan.micah.R;

/*
 * 两端对齐的TextView，通过均分每行剩余宽度来逐字绘制
 * 属性 align: center=0, left=1, right=2；alignOnlyOneLine: 只有一行时也进行对齐
 */
public class AlignTextView extends AppCompatTextView
{
	/**
	 * Ordinals match the align attribute values read in initTypedArray: 0 center, 1 left, 2 right.
	 */
	public enum Align
	{
		ALIGN_CENTER,
		ALIGN_LEFT,
		ALIGN_RIGHT
	}

	/**
	 * When true, text that fits on one line is also stretched to full width; otherwise a single
	 * line counts as the last line and keeps natural spacing.
	 */
	private boolean alignOnlyOneLine;

	@Override
	public void setTextColor(int color) {
		super.setTextColor(color);
		// onDraw paints with getPaint() instead of the normal text rendering, so the paint color
		// has to follow each color change.
		getPaint().setColor(color);
	}

	@Override
	public void setTextColor(ColorStateList colors) {
		super.setTextColor(colors);
		// Only the default color is copied to the paint used by onDraw, so the custom drawing does
		// not change color with view state.
		getPaint().setColor(colors.getDefaultColor());
	}

	private float mLineSpacingMultiplier = 1.0f;
	private float mLineAdditionalVerticalPadding = 0.0f;

	/**
	 * 对齐方式
	 */
	private Align mAlign = Align.ALIGN_CENTER;

	/**
	 * 真实的text
	 */
	private CharSequence mRealText;

	/**
	 * @param text
	 *            要绘制的文字
	 * @param lineY
	 *            绘制文字的y坐标
	 * @param lineWidth
	 *            文本的width
	 */
	private void drawScaledText(Canvas canvas, String text,
			float lineY, float lineWidth)
	{
		if (text.length() < 1)
		{
			return;
		}
		// 总左padding
		float x = getPaddingLeft();

		// A line ending in '\n' ends a paragraph and is drawn at natural spacing; a single
		// character has no gap to widen.
		boolean isLastLineChar = (text.charAt(text.length() - 1) == '\n' ? true
				: false);
		int intValLen = text.length() - 1;
		if (isLastLineChar || (intValLen == 0))
		{
			// 非全屏宽度显示文本 或 只有一个文本
			canvas.drawText(text, x, lineY, getPaint());
			return;
		}
	    // 总的间距  =  textview的宽度总宽- 行文字的宽度  - 左右padding
		float d = ((getMeasuredWidth() - lineWidth
							- (getPaddingLeft() + getPaddingRight())) / intValLen);
		// Spare width is split over the len-1 gaps: view width 300, padding 10 + 10, line width
		// 250 and 5 characters give d = 30 / 4 = 7.5 added after each character, so the last one
		// ends at roughly 290, the inner right edge.
		for (int i = 0; i < text.length(); i++)
		{
			String c = String.valueOf(text.charAt(i));
			float cw = StaticLayout.getDesiredWidth(c, getPaint());
			canvas.drawText(c, x, lineY, getPaint());
			x += cw + d;
		}
	}

	/*
	 * 逐字绘制Spanned的一行，isChinse为true时均分剩余宽度
	 */
	private void drawScaledText(Canvas canvas, Spanned mySpanned, int mLineStart,
			int mLineEnd, float lineY, float lineWidth, boolean isChinse)
	{

		int len = mLineEnd - mLineStart;
		if (len < 0)
		{
			return;
		}
		// 总左padding
		float x = getPaddingLeft();

		if (len == 0)
		{
			// 空行直接绘制
			canvas.drawText(mySpanned, mLineStart, mLineEnd, x, lineY,
					getSpannedPaint(mySpanned, mLineStart));
			return;
		}
		float d = 0;
		// Here spare width is divided by len rather than len-1, so with the same numbers as the
		// plain-string case (30 spare, 5 characters) d is 6.
		if (isChinse)
		{
			// 总的间距 textview的宽度总宽- 行文字的宽度 - 左右padding
			d = ((getMeasuredWidth() - lineWidth
								- (getPaddingLeft() + getPaddingRight())) / len);
		}
		for (int i = 0; i < len; i++)
		{
			// Each character is measured and drawn with the paint its spans produce at that
			// offset, so colored or resized spans keep their look while spaced out.
			float cw = Layout.getDesiredWidth(mySpanned, mLineStart + i,
					mLineStart + i + 1, getSpannedPaint(mySpanned, mLineStart + i));
			canvas.drawText(mySpanned, mLineStart + i, mLineStart + i + 1, x,
					lineY, getSpannedPaint(mySpanned, mLineStart + i));
			x += cw + d;
		}
	}

	/**
	 * 通过当前的属性创建的layout，为了获取必要的属性
	 */
	@SuppressWarnings("deprecation")
	private Layout createWorkingLayout(CharSequence workingText)
	{
		return new StaticLayout(workingText, getPaint(), getWidth() - getPaddingLeft()
					- getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, mLineSpacingMultiplier,
					mLineAdditionalVerticalPadding, false);
	}

	// 应用该位置字符上的样式得到画笔
	private TextPaint getSpannedPaint(Spanned s, int i)
	{
		// A fresh copy of the view paint for each call, so span changes never leak into getPaint()
		// or into the next character.
		TextPaint paint = new TextPaint();
		paint.set(getPaint());
		// Every CharacterStyle overlapping this one-character range is applied, in the order
		// getSpans returns them.
		CharacterStyle[] charS = (s).getSpans(i, i + 1,
					CharacterStyle.class);
		for (int j = 0; j < charS.length; j++)
			charS[j].updateDrawState(paint);
		return paint;
	}

	/**
	 * The one-argument constructor reads no attributes, so it leaves center alignment
	 * and alignOnlyOneLine false.
	 */
	public AlignTextView(Context context)
	{
		super(context);
	}

	public AlignTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		// Attributes are skipped in the layout editor preview, where the view keeps center
		// alignment and alignOnlyOneLine false.
		if (!isInEditMode())
		{
			initTypedArray(context, attrs, 0, R.style.AlignTextView_Default);
		}
	}

	public AlignTextView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		if (!isInEditMode())
		{
			initTypedArray(context, attrs, defStyle, R.style.AlignTextView_Default);
		}
	}

	private void initTypedArray(Context context, AttributeSet attrs, int defStyle, int default_style)
	{
		// R.style.AlignTextView_Default supplies values when neither the XML nor defStyle sets
		// them.
		TypedArray a = context.obtainStyledAttributes(attrs,
				R.styleable.AlignTextView, defStyle, default_style);
		int ordinal = a.getInt(R.styleable.AlignTextView_align, 0);
		alignOnlyOneLine = a.getBoolean(R.styleable.AlignTextView_alignOnlyOneLine, false);
		// The TypedArray goes back to the pool once both values are read and must not be used
		// after this.
		a.recycle();
		// Any value other than 1 or 2, including the missing-attribute default 0, falls back to
		// center.
		switch (ordinal)
		{
			case 1 :
				mAlign = Align.ALIGN_LEFT;
				break;
			case 2 :
				mAlign = Align.ALIGN_RIGHT;
				break;
			default :
				mAlign = Align.ALIGN_CENTER;
				break;
		}
	}

	@Override
	protected void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
	}

	/**
	 * 按行对齐绘制文本
	 */
	@Override
	protected void onDraw(Canvas canvas)
	{
		// 得到 CharSequence类型 text进行处理
		CharSequence activeCS = getText();
		// Plain strings and Spanned text take separate paths; any other CharSequence type uses the
		// standard TextView drawing.
		if (activeCS instanceof String)
		{
			String workingText = (String) activeCS;
			// Line breaks and offsets come from the widget's current layout, so drawing depends on
			// the view having been laid out first.
			Layout layout = getLayout();
			for (int i = 0; i < layout.getLineCount(); i++)
			{
				// Layout baselines are relative to the text area, so the top padding is added to
				// place the line in view coordinates.
				int lineBaseLine = layout.getLineBaseline(i) + getPaddingTop();
				int start = layout.getLineStart(i);
				int end = layout.getLineEnd(i);
                boolean toOneLine = (i == layout.getLineCount() - 1);
				String lineOfText = workingText.substring(start, end);
				float linewidth = layout.getDesiredWidth(activeCS, start, end, getPaint());
				if (alignOnlyOneLine && layout.getLineCount() == 1)
				{
					drawScaledText(canvas, lineOfText, lineBaseLine,
							linewidth);
				}
				else
				{
					// The last line is drawn from its start to the end of the whole text at the
					// left padding, which also ends onDraw.
					if (toOneLine)
					{
						// 最后一行不做对齐
						canvas.drawText(workingText.substring(start), getPaddingLeft(), lineBaseLine, getPaint());
						return;
					}
					drawScaledText(canvas, lineOfText, lineBaseLine,
							linewidth);
				}
			}
		}
		else if (activeCS instanceof Spanned)
		{
			Spanned mySpanned = (Spanned) activeCS;
			Layout mLayout = getLayout();
			for (int i = 0; i < mLayout.getLineCount(); i++)
			{
				final int lineBaseline = mLayout.getLineBaseline(i)
						+ getPaddingTop();
				int mLineStart = mLayout.getLineStart(i);
				int mLineEnd = mLayout.getLineEnd(i);

				// A line holding an image span is handed to the first such span to draw, and this
				// loop draws none of that line's text.
				ImageSpan[] imgSpans = mySpanned.getSpans(
						mLineStart, mLineEnd, ImageSpan.class);
				if (imgSpans.length > 0)
				{
					imgSpans[0].draw(canvas, mySpanned, mLineStart, mLineEnd,
							getPaddingLeft(), 0, 0,
							mLayout.getLineBaseline(i),
							getSpannedPaint(mySpanned, mLineStart));
					continue;
				}
				if (alignOnlyOneLine && mLayout.getLineCount() == 1)
				{
					drawScaledText(
							canvas,
							mySpanned,
							mLineStart,
							mLineEnd,
							lineBaseline,
							Layout.getDesiredWidth(mySpanned, mLineStart, mLineEnd,
									getPaint()), true);
				}
				else
				{
					// The final line keeps natural spacing but still goes through per-character
					// drawing so span styles still apply.
					if (i == mLayout.getLineCount() - 1)
					{
						drawScaledText(
								canvas,
								mySpanned,
								mLineStart,
								mLineEnd,
								lineBaseline,
								Layout.getDesiredWidth(mySpanned, mLineStart, mLineEnd,
										getPaint()), false);
						return;
					}
					// 以换行符结尾的行不做对齐
					drawScaledText(
							canvas,
							mySpanned,
							mLineStart,
							mLineEnd,
							lineBaseline,
							Layout.getDesiredWidth(mySpanned, mLineStart, mLineEnd,
									getPaint()), mySpanned.charAt(mLineEnd - 1) != '\n');
				}
			}
		}
		else
		{
			super.onDraw(canvas);
		}
	}

	/*
	 * 记录最新的文本
	 */
	@Override
	protected void onTextChanged(CharSequence text, int start, int lengthBefore,
			int lengthAfter)
	{
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
		mRealText = text;
	}

	@Override
	public void setLineSpacing(float spacingAdd, float spacingMult)
	{
		// The values are kept here because createWorkingLayout builds its StaticLayout from these
		// fields, not from the superclass.
		mLineAdditionalVerticalPadding = spacingAdd;
		mLineSpacingMultiplier = spacingMult;
		super.setLineSpacing(spacingAdd, spacingMult);
	}

}
