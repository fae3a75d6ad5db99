/*
 * A Toolbar subclass that inflates a title-bar layout into itself and fills in the title, left and
 * right text, icons and background from XML attributes. The constructor finds the child views
 * first, then reads the attributes and passes each value to the same public setters callers use
 * later. Each setter hides its view when given empty text or a zero resource id, and shows it
 * otherwise. Clicks on the title, side texts and icons go to this class's onClick, which hands
 * them to the one listener given to setAction.
 */
package com.pririnex.infoplatform.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pririnex.infoplatform.R;
import com.pririnex.infoplatform.app.App;
import com.pririnex.infoplatform.utils.ViewUtils;

public class CustomTitlebar extends Toolbar implements View.OnClickListener {

    private RelativeLayout mRelativeLayout;

    private TextView mTvLeft;
    private TextView mTvTilte;
    private ImageView mIvTitleRIcon;
    private TextView mTvRight;

    private ImageView mIvLeft;
    private ImageView mIvLeftTwo;
    private ImageView mIvRight;
    private ImageView mIvRightOne;

    //分割线
    private View line;


    /**
     * Attribute values read once in initAttrs; the setters change only the views, not these
     * fields.
     */
    private int left_button_imageId;
    private String left_button_text;
    private int left_button_textColor;
    private int left_button_textSize;

    private int title_background_color;
    private String title_text;
    private int title_textColor;
    private int title_textSize;
    private int title_r_button_imageId;

    private int right_one_button_image_id;

    private int right_button_image_id;
    private String right_button_text;
    private int right_button_textColor;
    private int right_button_textSize;

    private TitleBarOnClickListener mTitleBarOnClickListener;

    // 初始化标题栏，对获得的控件进行初始化
    public CustomTitlebar(Context context) {
        this(context, null);
    }

    /**
     * initView must run before initAttrs, because every setter called from initAttrs works on the
     * child views that initView looks up.
     */
    public CustomTitlebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.view_actionbar, this);
        mRelativeLayout = findViewById(R.id.relay_nav_background);
        mTvLeft = findViewById(R.id.tv_nav_left);
        mTvTilte = findViewById(R.id.tv_nav_title);
        mIvTitleRIcon = findViewById(R.id.iv_nav_title_r_icon);
        mTvRight = findViewById(R.id.tv_nav_right);
        mIvLeft = findViewById(R.id.iv_nav_left);
        mIvLeftTwo = findViewById(R.id.iv_nav_left_2);
        mIvRight = findViewById(R.id.iv_nav_right);
        mIvRightOne = findViewById(R.id.iv_nav_right_1);
        //横线
        line = findViewById(R.id.nav_line);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Attributes that are not set fall back to defaults: resource id 0 (which hides the icon),
        // white text, the status-bar background colour, and 14sp side text or 16sp title text.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomTitlebar);
        this.left_button_imageId = typedArray.getResourceId(R.styleable.CustomTitlebar_left_button_imageId, 0);
        this.title_r_button_imageId = typedArray.getResourceId(R.styleable.CustomTitlebar_title_r_button_imageId, 0);
        this.left_button_text = typedArray.getString(R.styleable.CustomTitlebar_left_button_text);
        this.left_button_textColor = typedArray.getColor(R.styleable.CustomTitlebar_left_button_textColor,
                ContextCompat.getColor(App.getContext(), R.color.colorWhite));
        // The size comes back in pixels, and so does the sp2px fallback. With a scaled density of
        // 3.0, the 14sp default becomes 42px.
        this.left_button_textSize = typedArray.getDimensionPixelSize(R.styleable.CustomTitlebar_left_button_textSize, sp2px(context, 14));

        this.title_background_color = typedArray.getColor(R.styleable.CustomTitlebar_title_background_color,
                ContextCompat.getColor(App.getContext(), R.color.colorStatusBar));
        this.title_text = typedArray.getString(R.styleable.CustomTitlebar_title_text);
        this.title_textColor = typedArray.getColor(R.styleable.CustomTitlebar_title_textColor,
                ContextCompat.getColor(App.getContext(), R.color.colorWhite));
        this.title_textSize = typedArray.getDimensionPixelSize(R.styleable.CustomTitlebar_title_textSize, sp2px(context, 16));

        this.right_button_image_id = typedArray.getResourceId(R.styleable.CustomTitlebar_right_button_imageId, 0);
        this.right_one_button_image_id = typedArray.getResourceId(R.styleable.CustomTitlebar_right_one_button_imageId, 0);
        this.right_button_text = typedArray.getString(R.styleable.CustomTitlebar_right_button_text);
        this.right_button_textColor = typedArray.getColor(R.styleable.CustomTitlebar_right_button_textColor,
                ContextCompat.getColor(App.getContext(), R.color.colorWhite));
        this.right_button_textSize = typedArray.getDimensionPixelSize(R.styleable.CustomTitlebar_right_button_textSize, sp2px(context, 14));

        // Defaults to true, so the right image only changes from what setRightIcon decides when
        // the attribute is explicitly false.
        boolean show_right_imageButton = typedArray.getBoolean(R.styleable.CustomTitlebar_show_right_imageButton, true);


        setTitleBarBackground(title_background_color);
        //标题按钮加粗
        mTvTilte.getPaint().setFakeBoldText(true);
        setTitle(title_text);
        setTitleTextSize(title_textSize);
        setTitle_textColor(title_textColor);

        setTitleRIcon(title_r_button_imageId);

        setRightOneIcon(right_one_button_image_id);


        setLeftIcon(left_button_imageId);
        setTvLeft(left_button_text);
        setTvLeftTextSize(left_button_textSize);
        setTvLeftTextColor(left_button_textColor);


        setRightIcon(right_button_image_id);
        // Must follow setRightIcon, which would otherwise set the view back to VISIBLE when an
        // image id is given.
        if (!show_right_imageButton) setShowRightImageButton(false);
        setTvRight(right_button_text);
        setTvRightTextColor(right_button_textColor);
        setTvRightTextSize(right_button_textSize);


        // Recycled only after every attribute has been read; reading after this line is not
        // allowed.
        typedArray.recycle();
    }

    /**
     * Takes a String, so it overloads Toolbar's setTitle(CharSequence) rather than replacing it.
     * Calls with a non-String CharSequence still reach Toolbar's own title and not this TextView.
     * Null or "" hides the title with GONE so it takes no space.
     */
    public void setTitle(String text) {

        if (TextUtils.isEmpty(text)) {
            mTvTilte.setVisibility(GONE);
        } else {
            mTvTilte.setText(text);
            mTvTilte.setVisibility(VISIBLE);
        }

    }

    public void setTitleTextSize(int title_textSize) {
        // Uses pixel units because the sizes passed in are already pixels. Passing them as sp
        // would scale them a second time.
        mTvTilte.setTextSize(TypedValue.COMPLEX_UNIT_PX, title_textSize);
    }

    public void setTitle_textColor(int title_textColor) {
        mTvTilte.setTextColor(title_textColor);
    }

    /**
     * Empty or null text hides the left label with GONE. Other text shows it and replaces what it
     * showed before.
     */
    public void setTvLeft(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvLeft.setVisibility(View.GONE);
        } else {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvLeft.setText(text);
        }
    }

    public void setTvLeftTextSize(int left_button_textSize) {
        mTvLeft.setTextSize(TypedValue.COMPLEX_UNIT_PX, left_button_textSize);
    }

    public void setTvLeftTextColor(int left_button_textColor) {
        mTvLeft.setTextColor(left_button_textColor);
    }

    public void setTvRight(String text) {
        if (TextUtils.isEmpty(text)) {
            mTvRight.setVisibility(View.GONE);
        } else {
            mTvRight.setVisibility(View.VISIBLE);
            mTvRight.setText(text);
        }

    }

    public void setTvRightTextSize(int right_button_textSize) {
        mTvRight.setTextSize(TypedValue.COMPLEX_UNIT_PX, right_button_textSize);
    }

    /**
     * Only makes the second left image visible through ViewUtils.showCtrl; nothing else in this
     * class changes the title's position.
     */
    public void setTitleGravityCenter() {
        ViewUtils.showCtrl(mIvLeftTwo, true);
    }

    public void setTvRightTextColor(int right_button_textColor) {
        mTvRight.setTextColor(right_button_textColor);
    }

    public void setLeftIcon(int left_button_imageId) {
        if (left_button_imageId == 0) {
            mIvLeft.setVisibility(View.GONE);
        } else {
            mIvLeft.setVisibility(View.VISIBLE);
            mIvLeft.setImageResource(left_button_imageId);
        }
    }

    public void setTitleRIcon(int titleRBtIamge) {
        if (titleRBtIamge == 0) {
            mIvTitleRIcon.setVisibility(View.GONE);
        } else {
            mIvTitleRIcon.setVisibility(View.VISIBLE);
            mIvTitleRIcon.setImageResource(titleRBtIamge);
        }
    }

    public void setTitleRIconVisiable(boolean visiable) {
        ViewUtils.showCtrl(mIvTitleRIcon, visiable);
    }

    /**
     * A zero id makes the right icon INVISIBLE rather than GONE, so it keeps its space. The left,
     * title and right-one icons use GONE instead.
     */
    public void setRightIcon(int right_button_image_id) {
        if (right_button_image_id == 0) {
            mIvRight.setVisibility(INVISIBLE);
        } else {
            mIvRight.setVisibility(View.VISIBLE);
            mIvRight.setImageResource(right_button_image_id);
        }
    }

    /**
     * Goes through ViewUtils.showCtrlForInVisiable, while setTitleRIconVisiable uses showCtrl.
     */
    public void setRightOneIconVisiable(boolean visiable) {
        ViewUtils.showCtrlForInVisiable(mIvRightOne, visiable);
    }

    public void setRightOneIcon(int right_one_button_image_id) {
        if (right_one_button_image_id == 0) {
            mIvRightOne.setVisibility(GONE);
        } else {
            mIvRightOne.setVisibility(VISIBLE);
            mIvRightOne.setImageResource(right_one_button_image_id);
        }
    }

    /**
     * Registers this class on all seven clickable children, so until this is called no child
     * forwards clicks. The listener is stored after the registration, and each later call replaces
     * it.
     */
    public void setAction(TitleBarOnClickListener mTitleBarOnClickListener) {
        mIvLeft.setOnClickListener(this);
        mIvRight.setOnClickListener(this);
        mIvRightOne.setOnClickListener(this);
        mTvLeft.setOnClickListener(this);
        mTvRight.setOnClickListener(this);
        mTvTilte.setOnClickListener(this);
        mIvTitleRIcon.setOnClickListener(this);
        this.mTitleBarOnClickListener = mTitleBarOnClickListener;
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE, View.INVISIBLE or View.GONE, passed
     * straight to the divider line.
     */
    public void setLineIsVisible(int isvisible) {
        line.setVisibility(isvisible);
    }

    /**
     * Hides with INVISIBLE, which keeps the space, unlike the GONE that setTvRight uses for empty
     * text.
     */
    public void setShowRightTextButton(boolean visiable) {
        mTvRight.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShowRightImageButton(boolean visiable) {
        mIvRight.setVisibility(visiable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShow_left_button(boolean show_left_button) {
        mIvLeft.setVisibility(show_left_button ? View.VISIBLE : View.INVISIBLE);
    }


    /**
     * Colours the inflated background layout, not the Toolbar itself.
     */
    public void setTitleBarBackground(int background_color) {
        mRelativeLayout.setBackgroundColor(background_color);
    }

    public static int dp2px(Context ctx, float dp) {
        // The cast drops the fraction: 10dp at a density of 1.33 gives 13.3, which becomes 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, ctx.getResources().getDisplayMetrics());
    }

    public static int sp2px(Context ctx, float sp) {
        // Uses the sp scale, which includes the user's font-size setting. For example, 14sp at a
        // scaled density of 1.5 gives 21px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, ctx.getResources().getDisplayMetrics());
    }

    /**
     * One callback for every clickable child; the implementation tells them apart by the View it
     * receives, for example by its id.
     */
    public interface TitleBarOnClickListener {
        void performAction(View view);
    }

    @Override
    public void onClick(View v) {
        // Passes on the clicked child view as it is; the listener stored by setAction is used
        // without any check.
        mTitleBarOnClickListener.performAction(v);
    }
}
