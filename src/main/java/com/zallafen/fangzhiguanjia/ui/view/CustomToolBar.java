/*
 * Builds a toolbar row from XML attributes. Every constructor ends in initView, which reads the
 * CustomToolBar styleable values, inflates layout_common_toolbar, shows only the parts whose flags
 * are set, applies texts and button backgrounds, and adds the inflated layout as a child of this
 * LinearLayout. Taps on the left button, right button and right text are forwarded to listener
 * fields that callers fill through the setters. settitle changes the title text afterwards.
 */
package com.zallafen.fangzhiguanjia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zallafen.fangzhiguanjia.R;

public class CustomToolBar extends LinearLayout {

    private Button leftBtn;
    private TextView titleTv;
    private Button rightBtn;
    private TextView rightTv;
    /**
     * Visibility flags are read once in initView. getBoolean defaults each one to false, so a part
     * is only shown when its attribute is explicitly true.
     */
    private Boolean isLeftBtnVisible;
    private Boolean isLeftTvVisible;
    private Boolean isRightBtnVisible;
    private Boolean isRightTvVisible;
    private Boolean isTitleVisible;
    /**
     * Drawable ids for the two buttons. A value of -1 means the attribute was absent, and the
     * button keeps the background its layout gives it.
     */
    private int leftResId;
    private int rightResId;
    private String leftTvText;
    private String rightTvText;
    private String titleText;
    private int backgroundResId;
    private ClearEditText toolbarTitleEdt;
    private Boolean isEdtVisable;
    private String edtText;
    private SetEdtOnClick edtlistener;
    private SetRightbtnOnClick rightbtnOnClick;
    private SetRighttvOnClick righttvOnClick;
    /**
     * Listener fields are read only when a click happens, so they can be set after construction.
     * Each must be set before its view can be tapped.
     */
    private SetBackOnClick leftvtnOnClick;

    public interface SetEdtOnClick {
        public void onclick(View v);
    }

    public void setLeftvtnOnClick(SetBackOnClick leftvtnOnClick) {
        this.leftvtnOnClick = leftvtnOnClick;
    }

    public interface SetBackOnClick {
        public void onclick(View v);
    }

    public void setEdtlistener(SetEdtOnClick edtlistener) {
        this.edtlistener = edtlistener;
    }

    public interface SetRightbtnOnClick {
        public void onclick(View v);
    }

    public void setRightbtnOnClick(SetRightbtnOnClick rightbtnOnClick) {
        this.rightbtnOnClick = rightbtnOnClick;
    }

    public interface SetRighttvOnClick {
        public void onclick(View v);
    }

    public void setRighttvOnClick(SetRighttvOnClick righttvOnClick) {
        this.righttvOnClick = righttvOnClick;
    }

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * All constructors chain here, so attribute reading and inflation run once per instance. With
     * the one-argument constructor attrs is null, and every attribute takes its default.
     */
    public CustomToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    public void initView(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        isLeftBtnVisible = typedArray.getBoolean(R.styleable.CustomToolBar_ctb_left_btn_visible, false);
        leftResId = typedArray.getResourceId(R.styleable.CustomToolBar_ctb_left_btn_drawable, -1);
        isLeftTvVisible = typedArray.getBoolean(R.styleable.CustomToolBar_ctb_left_tv_visible, false);
        // The hasValue guards leave a string null when its attribute is missing. TextView.setText
        // later shows null as empty text.
        if (typedArray.hasValue(R.styleable.CustomToolBar_ctb_left_tv_text)) {
            leftTvText = typedArray.getString(R.styleable.CustomToolBar_ctb_left_tv_text);
        }
        isRightBtnVisible = typedArray.getBoolean(R.styleable.CustomToolBar_ctb_right_btn_visible, false);
        rightResId = typedArray.getResourceId(R.styleable.CustomToolBar_ctb_right_btn_drawable, -1);
        isRightTvVisible = typedArray.getBoolean(R.styleable.CustomToolBar_ctb_right_tv_visible, false);
        if (typedArray.hasValue(R.styleable.CustomToolBar_ctb_right_tv_text)) {
            rightTvText = typedArray.getString(R.styleable.CustomToolBar_ctb_right_tv_text);
        }
        isTitleVisible = typedArray.getBoolean(R.styleable.CustomToolBar_ctb_title_visible, false);
        if (typedArray.hasValue(R.styleable.CustomToolBar_ctb_title_text)) {
            titleText = typedArray.getString(R.styleable.CustomToolBar_ctb_title_text);
        }
        isEdtVisable = typedArray.getBoolean(R.styleable.CustomToolBar_ctb_edt_visible, false);
        if (typedArray.hasValue(R.styleable.CustomToolBar_ctb_edt_text)) {
            edtText = typedArray.getString(R.styleable.CustomToolBar_ctb_edt_text);
        }
        backgroundResId = typedArray.getResourceId(R.styleable.CustomToolBar_ctb_background, -1);
        // Recycled only after every value has been copied into a field. The TypedArray must not be
        // read after this.
        typedArray.recycle();
        // Inflated with no parent, so the layout root's own layout parameters are not applied.
        // addView later gives it this LinearLayout's default parameters.
        View barLayoutView = View.inflate(getContext(), R.layout.layout_common_toolbar, null);
        leftBtn = (Button) barLayoutView.findViewById(R.id.toolbar_left_btn);
        titleTv = (TextView) barLayoutView.findViewById(R.id.toolbar_title_tv);
        rightBtn = (Button) barLayoutView.findViewById(R.id.right_btn);
        rightTv = (TextView) barLayoutView.findViewById(R.id.toolbar_right_tv);
        RelativeLayout barRlyt = (RelativeLayout) barLayoutView.findViewById(R.id.toolbar_content_rlyt);
        toolbarTitleEdt = (ClearEditText) barLayoutView.findViewById(R.id.toolbar_title_edt);
        // Flags only switch views to VISIBLE, so a false flag leaves the view as the layout
        // defines it. A click listener is attached only when its view is shown.
        if (isLeftBtnVisible) {
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    leftvtnOnClick.onclick(v);
                }
            });
        }
        if (isEdtVisable) {
            toolbarTitleEdt.setVisibility(View.VISIBLE);
        }
        if (isRightBtnVisible) {
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rightbtnOnClick.onclick(v);
                }
            });
        }
        if (isRightTvVisible) {
            rightTv.setVisibility(View.VISIBLE);
            rightTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    righttvOnClick.onclick(v);
                }
            });
        }
        if (isTitleVisible) {
            titleTv.setVisibility(View.VISIBLE);
        }
        // Texts are applied whatever the visibility flags say, so a hidden title or right text
        // still holds its text.
        rightTv.setText(rightTvText);
        titleTv.setText(titleText);
        // -1 is the getResourceId default and means no drawable was given.
        if (leftResId != -1) {
            leftBtn.setBackgroundResource(leftResId);
        }
        if (rightResId != -1) {
            rightBtn.setBackgroundResource(rightResId);
        }
        // Only the presence of ctb_background matters. The resource it names is not used, and the
        // bar always gets the bg_toolbar color.
        if (backgroundResId != -1) {
            barRlyt.setBackgroundColor(getResources().getColor(R.color.bg_toolbar));
        }
        // Index 0 puts the toolbar content ahead of any other child of this layout.
        addView(barLayoutView, 0);
    }

    /**
     * Replaces only the title text and leaves its visibility alone, so the title still needs
     * ctb_title_visible to be seen.
     */
    public void settitle(String s) {
        titleTv.setText(s);
    }
}
