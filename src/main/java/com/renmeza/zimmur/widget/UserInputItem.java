/*
 * Labelled input row: each constructor inflates one layout into this LinearLayout and styles its
 * label, EditText and border from UserInfoItem XML attributes. The setters and getters then act on
 * those child views, while the enabled flag lives on the container.
 */
package com.renmeza.zimmur.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renmeza.zimmur.R;

public class UserInputItem extends LinearLayout{

	/**
	 * Same object as this widget, since View.inflate with a non-null root attaches the layout and
	 * returns that root.
	 */
	LinearLayout main;
	TextView label;
	EditText content;
	View border;
	
	public UserInputItem(Context context){
		super(context);
		initViews(null);
	}
	
	public UserInputItem(Context context, AttributeSet attrs){
		super(context, attrs);
		initViews(attrs);
	}
	
	public UserInputItem(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		initViews(attrs);
	}

	private void initViews(AttributeSet attrs) {
		main = (LinearLayout)View.inflate(getContext(), R.layout.cst_user_input_item, this);
		label = (TextView) main.findViewById(R.id.label);
		content = (EditText) main.findViewById(R.id.content);
		border = main.findViewById(R.id.border);
		TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.UserInfoItem);
		label.setText(ta.getText(R.styleable.UserInfoItem_zmLabelText));
		label.setTextColor(ta.getColor(R.styleable.UserInfoItem_zmLabelTextColor, getResources().getColor(R.color.edittext_input_color)));
		// Counted in ems; 0 or less keeps the layout's label width, while 4 makes the label 4 ems
		// wide.
		int labelWidth = ta.getInteger(R.styleable.UserInfoItem_zmLabelMinWidth, 0);
		if (labelWidth > 0) {
			label.setEms(labelWidth);
		}
		
		content.setText(ta.getText(R.styleable.UserInfoItem_zmContentText));
		int defaultColor = getContext().getResources().getColor(R.color.edittext_input_color);
		int contentColor = ta.getColor(R.styleable.UserInfoItem_zmContentTextColor, defaultColor);
		boolean enabled = ta.getBoolean(R.styleable.UserInfoItem_zmEnable, true);
		// Disabled with a custom content color gives content_text_textcolor; disabled without the
		// attribute keeps the default, since contentColor then equals defaultColor and the else
		// branch runs.
		if (!enabled && contentColor != defaultColor) {
			content.setTextColor(getContext().getResources().getColor(R.color.content_text_textcolor));
		} else {
			content.setTextColor(contentColor);
		}
		content.setHint(ta.getText(R.styleable.UserInfoItem_zmContentHint));
		content.setHintTextColor(ta.getColor(R.styleable.UserInfoItem_zmContentTextColor, getContext().getResources().getColor(R.color.content_text_textcolor)));
		
		// Passed straight to setVisibility, so it must be View.VISIBLE (0), INVISIBLE (4) or GONE
		// (8).
		int borderVisible = ta.getInteger(R.styleable.UserInfoItem_zmBorderVisibility, View.VISIBLE);
		border.setVisibility(borderVisible);
		// No attribute may be read from ta after recycle.
		ta.recycle();
		
		// A ViewGroup does not pass setEnabled to its children, so the EditText keeps its own
		// enabled state.
		main.setEnabled(enabled);
	}
	
	public void setLabelText(CharSequence str) {
		label.setText(str);
	}
	
	public void setLabelText(int resId) {
		label.setText(resId);
	}
	
	public void setContentText(CharSequence str) {
		content.setText(str);
	}
	
	public void setContentText(int resId) {
		content.setText(resId);
	}
	
	public CharSequence getLabelText(){
		return label.getText();
	}
	
	public CharSequence getContentText() {
		return content.getText();
	}
	
	public void setContentColor(int color) {
		content.setTextColor(color);
	}
	
	public void setBorderVisible(int visible) {
		border.setVisibility(visible);
	}
	
	public void setEnable(boolean enable) {
		main.setEnabled(enable);
	}
	
	public boolean isEnable(){
		return main.isEnabled();
	}
	
	public EditText getContent(){
		return content;
	}
	
	public TextView getLabel(){
		return label;
	}
}
