/*
 * Builds a reusable list row from a layout inflated into this RelativeLayout: left and right
 * icons, left and right texts, and optional top and bottom dividers. The constructor caches each
 * child view in a field, then reads the XML attributes and passes them through the same setters
 * that callers use later, so rows set up in XML and rows set up in code follow the same visibility
 * rules. Icons are hidden unless given a positive resource id. Text sizes from XML are applied in
 * pixels, while the size setters take sp.
 */
package com.pririvan.micah.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.pririvan.micah.R;

import java.io.File;

public class HorizontalView extends RelativeLayout {
    /**
     * Child views are cached once, right after inflation, and every setter writes through these
     * fields instead of looking the views up again.
     */
    private ImageView mIconLeft;
    private ImageView mIcon2Left;
    private TextView mTextLeft;
    private ImageView mIconRight;
    private CircleImageView mIcon2Right;
    private TextView mTextRight;
    private View mDividerTop;
    private View mDividerBottom;

    /**
     * Used when the view is inflated from XML; a default style attribute of 0 means no theme
     * default style is applied.
     */
    public HorizontalView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first: with attachToRoot set to true the layout's children are added
        // to this view, and the findViewById calls below can only find them after that.
        LayoutInflater.from(context).inflate(R.layout.view_horizontal_view, this, true);

        mIconLeft = (ImageView) findViewById(R.id.img_left);
        mIcon2Left = (ImageView) findViewById(R.id.img2_left);
        mTextLeft = (TextView) findViewById(R.id.text_left);
        mIconRight = (ImageView) findViewById(R.id.img_right);
        mIcon2Right = (CircleImageView) findViewById(R.id.img_right2);
        mTextRight = (TextView) findViewById(R.id.text_right);
        mDividerTop = (View) findViewById(R.id.divider_top);
        mDividerBottom = (View) findViewById(R.id.divider_bottom);
        findViewById(R.id.parent_cl);


        // 配置
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HorizontalView);
        // A missing attribute gives -1, which fails the res > 0 check in setIconImage, so that
        // icon starts out GONE.
        int iconLeft = typedArray.getResourceId(R.styleable.HorizontalView_hv_left_icon, -1);
        setLeftIcon(iconLeft);
        int icon2Left = typedArray.getResourceId(R.styleable.HorizontalView_hv_left_icon2, -1);
        setLeftIcon2(icon2Left);
        int iconRight = typedArray.getResourceId(R.styleable.HorizontalView_hv_right_icon, -1);
        setRightIcon(iconRight);
        // getText returns null for a missing attribute; the left text is then cleared, while
        // setTextRight ignores the value and keeps the layout's text.
        CharSequence textLeft = typedArray.getText(R.styleable.HorizontalView_hv_left_text);
        setTextLeft(textLeft);
        CharSequence textRight = typedArray.getText(R.styleable.HorizontalView_hv_right_text);
        setTextRight(textRight);
        // A missing divider type gives 0, so no dividers are shown unless the XML asks for them.
        int dLineType = typedArray.getInt(R.styleable.HorizontalView_hv_divider_type, 0);
        setDividerType(dLineType);
        //一下四个属性，是用来设置文字属性的
        int mTextLeftColor = typedArray.getColor(R.styleable.HorizontalView_hv_left_text_color, ContextCompat.getColor(getContext(), R.color.black));
        // getDimension already returns pixels, and the fallback is converted from 16 sp by sp2px,
        // so both values are pixels before they are applied through the paint below.
        float mTextLeftSize = typedArray.getDimension(R.styleable.HorizontalView_hv_left_text_size, sp2px(getContext(), 16));
        int mTextRightColor = typedArray.getColor(R.styleable.HorizontalView_hv_right_text_color, ContextCompat.getColor(getContext(), R.color.text_detail));
        float mTextRightSize = typedArray.getDimension(R.styleable.HorizontalView_hv_right_text_size, sp2px(getContext(), 14));

        mTextLeft.getPaint().setTextSize(mTextLeftSize);
        mTextLeft.setTextColor(mTextLeftColor);
        mTextRight.getPaint().setTextSize(mTextRightSize);
        mTextRight.setTextColor(mTextRightColor);

        // The TypedArray is recycled only after every attribute has been read; it must not be read
        // after this call.
        typedArray.recycle();
        // Being focusable and clickable lets the selector background show the row's pressed and
        // focused states.
        setFocusable(true);
        setClickable(true);
        setBackgroundResource(R.drawable.list_selector);
    }

    public final void setTextLeft(CharSequence text) {
        this.mTextLeft.setText(text);
    }

    public final void setTextLeft(int resId) {
        this.setTextLeft(this.getContext().getResources().getText(resId));
    }

    /**
     * An empty or null value leaves the current right text unchanged instead of clearing it.
     */
    public final void setTextRight(CharSequence text) {
        if (!TextUtils.isEmpty(text)) {
            this.mTextRight.setTextDirection(3);
            this.mTextRight.setText(text);
        }

    }

    public final void setTextRight(int resId) {
        this.setTextRight(this.getContext().getResources().getText(resId));
    }

    /**
     * Type 0 shows no divider, 1 shows only the top one, 2 shows only the bottom one, and any
     * other value, for example 3, shows both.
     */
    private void setDividerType(int type) {
        int showTop = View.GONE;
        int showBottom = View.GONE;
        switch (type) {
            case 0:
                break;
            case 1:
                showTop = View.VISIBLE;
                break;
            case 2:
                showBottom = View.VISIBLE;
                break;
            default:
                showTop = View.VISIBLE;
                showBottom = View.VISIBLE;
                break;
        }
        mDividerTop.setVisibility(showTop);
        mDividerBottom.setVisibility(showBottom);
    }

    /**
     * 安全地设置图标
     *
     * @param imageView
     * @param res
     */
    private void setIconImage(ImageView imageView, int res) {
        // Any id of 0 or less, including the -1 default from the constructor, hides the view
        // rather than setting an image.
        if (res > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(res);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * 安全地设置图标
     *
     * @param imageView
     * @param res
     */
    private void setIconImage2(ImageView imageView, int res) {
        if (res > 0) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setImageResource(res);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 14 sp at a scaledDensity of
     * 2.625 gives 36.75 + 0.5 = 37.25, which becomes 37.
     */
    private int sp2px(Context context, float sp) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale + 0.5f);
    }


    /**
     * Converts the displayed CharSequence to a String, so any styling spans are dropped.
     */
    public final String getTextLeft() {
        return this.mTextLeft.getText().toString();
    }

    public final String getTextRight() {
        return this.mTextRight.getText().toString();
    }

    /**
     * 显示小红点
     */
    public void setHasUnRead(boolean show) {
        // Looks up the unread dot by id on each call, since it is not cached in a field like the
        // other children.
        if (show)
            findViewById(R.id.item_read_img).setVisibility(VISIBLE);
        else
            findViewById(R.id.item_read_img).setVisibility(GONE);
    }


    //设置左图标
    public final void setLeftIcon(int resId) {
        this.setIconImage(this.mIconLeft, resId);
    }

    //设置左图标2
    public final void setLeftIcon2(int resId) {
        this.setIconImage2(this.mIcon2Left, resId);
    }

    /**
     * Takes a color resource id, resolves it to a color, and wraps it in a single-state list, so
     * the left icon gets the same tint in every state.
     */
    public final void setLeftImgTint(@ColorRes int color) {
        mIconLeft.setImageTintList(ColorStateList.valueOf(getResources().getColor(color)));
    }

    //设置左文字颜色
    public final void setLeftTextColor(int colorId) {
        mTextLeft.setTextColor(getResources().getColor(colorId));
    }

    //设置左文字大小
    public final void setLeftTextSize(int size) {
        // Uses sp units, unlike the constructor, which applies its attribute sizes in pixels
        // through the paint.
        mTextLeft.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    //设置右图标
    public final void setRightIcon(int resId) {
        this.setIconImage(this.mIconRight, resId);
    }

    //设置右图标2
    public final void setRightIcon2(int resId) {
        // Uses the same hide-unless-positive rule as the other icons, applied to the circular
        // right image.
        this.setIconImage(this.mIcon2Right, resId);
    }

    //通过文件路径设置右图标2
    public final void setRightIcon2Path(String path) {
        // Glide loads the file in the background and scoped to the image view's context; the call
        // does not change the view's visibility, so a view hidden earlier stays hidden.
        Glide.with(mIcon2Right.getContext())
                .load(new File(path))
                .into(mIcon2Right);
    }

    //设置右文字颜色
    public final void setRightTextColor(int colorId) {
        mTextRight.setTextColor(getResources().getColor(colorId));
    }

    //设置右文字大小
    public final void setRightTextSize(int size) {
        mTextRight.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }
}
