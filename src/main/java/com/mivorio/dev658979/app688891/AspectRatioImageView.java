/*
 * An ImageView that sizes itself from its drawable's intrinsic aspect ratio, fitting it into the
 * space the parent offers minus padding. The constructor reads the adjust mode, the optional
 * ancestor id and two ratios from attributes. onMeasure first works out the maximum width and
 * height, capping them at a fraction of the named ancestor when one is found. It then scales one
 * or both sides from the drawable and hands exact specs to ImageView's own measuring; without a
 * drawable or a mode, measuring is left unchanged.
 */
package com.mivorio.dev658979.app688891;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class AspectRatioImageView extends ImageView {
    /**
     * Fractions of the ancestor's width and height that the image may use; both default to 1.0,
     * and when both are 1.0 the ancestor lookup is skipped.
     */
    private final double widthRatio;
    private final double heightRatio;
    /**
     * Resource id of the ancestor whose size caps the image; -1 when unset, which turns the cap
     * off.
     */
    private final int parentId;
    private final boolean adjustWidth;
    private final boolean adjustHeight;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView, defStyle, 0);
        // The adjust attribute is a bit set: bit 1 adjusts the width and bit 2 the height, and
        // both may be set.
        this.adjustWidth = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 1) == 1;
        this.adjustHeight = (a.getInt(R.styleable.AspectRatioImageView_adjust, 0) & 2) == 2;
        this.parentId = a.getResourceId(R.styleable.AspectRatioImageView_ancestor, -1);
        this.widthRatio = a.getFloat(R.styleable.AspectRatioImageView_widthRatio, 1.0F);
        this.heightRatio = a.getFloat(R.styleable.AspectRatioImageView_heightRatio, 1.0F);
        // Recycled only after every attribute has been read, since the typed array must not be
        // used afterwards.
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hpadding = this.getPaddingLeft() + this.getPaddingRight();
        int vpadding = this.getPaddingTop() + this.getPaddingBottom();
        // The spec's size is used whatever its mode; for example a 400 px spec with 16 px padding
        // on each side leaves 368.
        double maxWidth = MeasureSpec.getSize(widthMeasureSpec) - hpadding;
        double maxHeight = MeasureSpec.getSize(heightMeasureSpec) - vpadding;
        View parent;
        // Limit the available size to a fraction of the ancestor with the configured id
        if (this.parentId != -1 && (this.widthRatio != 1.0D || this.heightRatio != 1.0D)) {
            // Climbs the parents until the id matches; the climb ends with no cap when a parent is
            // not a View, such as the view root.
            for (parent = (View) this.getParent(); parent != null; parent = parent.getParent() instanceof View ? (View) parent.getParent() : null) {
                if (parent.getId() == this.parentId) {
                    ViewGroup.LayoutParams parentParams = parent.getLayoutParams();
                    if (parentParams != null) {
                        double maxParentWidth;
                        double maxParentHeight;
                        // A fixed layout width wins; MATCH_PARENT and WRAP_CONTENT are negative,
                        // so the measured width is used, which is 0 before the first layout.
                        if (parentParams.width > 0) {
                            maxParentWidth = parentParams.width * this.widthRatio - hpadding;
                        } else {
                            maxParentWidth = parent.getMeasuredWidth() * this.widthRatio - hpadding;
                        }

                        if (parentParams.height > 0) {
                            maxParentHeight = parentParams.height * this.heightRatio - vpadding;
                        } else {
                            maxParentHeight = parent.getMeasuredHeight() * this.heightRatio - vpadding;
                        }

                        // The cap applies only when it is positive and smaller: an ancestor 1000
                        // px wide with ratio 0.5 and padding 20 gives 480, so a maximum of 600
                        // drops to 480 while 300 stays.
                        maxHeight = maxParentHeight > 0.0D && maxHeight > maxParentHeight ? maxParentHeight : maxHeight;
                        maxWidth = maxParentWidth > 0.0D && maxWidth > maxParentWidth ? maxParentWidth : maxWidth;
                    }
                    // The search stops at the first match even when that ancestor has no layout
                    // params.
                    break;
                }
            }
        }

        Drawable d = this.getDrawable();
        if (d != null) {
            if (this.adjustWidth && this.adjustHeight) {
                double drawableWidth = d.getIntrinsicWidth();
                double drawableHeight = d.getIntrinsicHeight();
                // A drawable without an intrinsic size, such as a plain colour, falls back to
                // normal measuring.
                if (drawableWidth <= 0.0D || drawableHeight <= 0.0D) {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    return;
                }

                // The smaller scale makes the drawable fit both bounds; a 200x100 drawable in
                // 368x400 gives min(1.84, 4.0) = 1.84, so 368x184 plus padding.
                double scale = Math.min(Math.abs(maxWidth / drawableWidth), Math.abs(maxHeight / drawableHeight));
                // Adding 0.5 before the int cast rounds positive sizes to the nearest pixel.
                super.onMeasure(MeasureSpec.makeMeasureSpec((int) (drawableWidth * scale + 0.5D) + hpadding, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec((int) (drawableHeight * scale + 0.5D) + vpadding, MeasureSpec.EXACTLY));
            } else if (this.adjustWidth) {
                double drawableWidth = d.getIntrinsicWidth();
                if (drawableWidth > 0.0D) {
                    // The height follows the available width while the width spec passes through
                    // unchanged; a 200x100 drawable with maxWidth 368 gives height 184 plus
                    // vertical padding.
                    double height = d.getIntrinsicHeight() * maxWidth / drawableWidth;
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((int) (height + 0.5D) + vpadding, MeasureSpec.EXACTLY));
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else if (this.adjustHeight) {
                double drawableHeight = d.getIntrinsicHeight();
                if (drawableHeight > 0.0D) {
                    // The mirror case: the width follows the available height and the height spec
                    // passes through.
                    double width = d.getIntrinsicWidth() * maxHeight / drawableHeight;
                    super.onMeasure(MeasureSpec.makeMeasureSpec((int) (width + 0.5D) + hpadding, MeasureSpec.EXACTLY), heightMeasureSpec);
                } else {
                    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                }
            } else {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
