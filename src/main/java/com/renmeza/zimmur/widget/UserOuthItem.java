/*
 * Settings row with a label, two rounded icons, a trailing arrow and a border: each constructor
 * inflates one layout into this RelativeLayout and sets label text, border and arrow visibility
 * and enabled state from XML attributes. The icons change only through the show methods, so they
 * start as the layout defines them.
 */
package com.renmeza.zimmur.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.renmeza.zimmur.R;

public class UserOuthItem extends RelativeLayout {

	RelativeLayout main;
	TextView label;
	RoundedImageView weibo;
	RoundedImageView weixin;
    ImageView rightArrow;
	View border;
	
	public UserOuthItem(Context context){
		super(context);
		initViews(null);
	}
	
	public UserOuthItem(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews(attrs);
	}
	
	public UserOuthItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		// main is this widget itself, because View.inflate returns the non-null root it attaches
		// to.
		main = (RelativeLayout)View.inflate(getContext(), R.layout.cst_user_outh_item, this);
		label = (TextView) main.findViewById(R.id.label);
		weibo = (RoundedImageView) main.findViewById(R.id.weibo_outh);
        weixin = (RoundedImageView) main.findViewById(R.id.weixin_outh);
		rightArrow = (ImageView) main.findViewById(R.id.rightarrow);
		border = main.findViewById(R.id.border);
		// Reads the same UserInfoItem styleable as UserInputItem.
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.UserInfoItem);
		label.setText(ta.getText(R.styleable.UserInfoItem_zmLabelText));
        int borderVisible = ta.getInteger(R.styleable.UserInfoItem_zmBorderVisibility, View.VISIBLE);
        border.setVisibility(borderVisible);
		boolean enabled = ta.getBoolean(R.styleable.UserInfoItem_zmEnable, true);
		main.setEnabled(enabled);
        // Like the border value, this integer must be a View visibility constant such as VISIBLE
        // (0) or GONE (8).
        int rightArrowVisible = ta.getInt(R.styleable.UserInfoItem_zmRearVisibility, View.VISIBLE);
        rightArrow.setVisibility(rightArrowVisible);
		ta.recycle();
	}
	
    /**
     * visible is a View visibility constant, for example View.GONE to hide the weixin icon.
     */
    public void showWeixinOuthIcon(int visible) {
        weixin.setVisibility(visible);
    }

    public void showWeiboOuthIcon(int visible) {
        weibo.setVisibility(visible);
    }

	public void setLabelText(CharSequence str) {
		label.setText(str);
	}
	
	public void setLabelText(int resId) {
		label.setText(resId);
	}
	
	
	public CharSequence getLabelText(){
		return label.getText();
	}
	
	public void setRightArrowVisible(int visible) {
		rightArrow.setVisibility(visible);
	}
	public void setBorderVisible(int visible) {
		border.setVisibility(visible);
	}
	
	/**
	 * Changes only the container's enabled state; children such as the icons keep theirs.
	 */
	public void setEnable(boolean enable) {
		main.setEnabled(enable);
	}
	
	public boolean isEnable(){
		return main.isEnabled();
	}
}
