/*
 * Bottom-anchored dialog for picking a colour, a size and a quantity of one goods item, then
 * reporting that choice. The caller must call setGoods before the dialog is shown, because
 * onCreate builds one radio button per colour from it. Checking a colour rebuilds the size buttons
 * for that colour, and checking a size records it and shows its price. The dismiss listener reads
 * the count TextView together with chooseColorBean and chooseSizeBean, so every way of closing the
 * dialog delivers the current choice.
 */
package com.renmeza.zimmur.ui.shequ;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding.view.RxView;
import com.renmeza.zimmur.R;
import com.renmeza.zimmur.bean.yijiang.GoodsColorBean;
import com.renmeza.zimmur.bean.yijiang.GoodsSizeBean;
import com.renmeza.zimmur.bean.yijiang.YijiangGoodsBean;
import com.renmeza.zimmur.common.GLideRequestOptionFactory;
import com.renmeza.zimmur.util.ImageUrlGenerator;
import com.renmeza.zimmur.widget.AutoLayout;

import rx.functions.Action1;

public class GoodsInfoChooseDialog
	extends Dialog {

	private int goodsCount;
	private YijiangGoodsBean goods;
	/**
	 * chooseSizeBean is reset to null whenever a colour is checked, so it stays null when that
	 * colour has no in-stock size.
	 */
	private GoodsColorBean chooseColorBean;
	private GoodsSizeBean chooseSizeBean;
	private OnChooseComplete onChooseComplete;
	@Bind(R.id.goods_info_image)
	ImageView goodsInfoImage;
	@Bind(R.id.goods_info_title)
	TextView goodsInfoTitle;
	@Bind(R.id.goods_info_price)
	TextView goodsInfoPrice;
	@Bind(R.id.goods_info_sizeLayout)
	AutoLayout goodsInfoSizeLayout;
	@Bind(R.id.goods_info_colorLayout)
	AutoLayout goodsInfoColorLayout;
	@Bind(R.id.goods_info_close)
	ImageView goodsInfoClose;
	@Bind(R.id.goods_info_commit)
	Button goodsInfoCommit;
	@Bind(R.id.goods_info_minusCount)
	TextView goodsInfoMinusCount;
	@Bind(R.id.goods_info_goodsCount)
	TextView goodsInfoGoodsCount;
	@Bind(R.id.goods_info_plusCount)
	TextView goodsInfoPlusCount;
	/**
	 * Both groups are created once in onCreate. Colour buttons are added only once, while size
	 * buttons are replaced each time a colour is checked.
	 */
	RadioGroup sizeRadioGroup;
	RadioGroup colorRadioGroup;

	public GoodsInfoChooseDialog(
		Context context) {
		super(context);
	}


	public void setGoods(
		YijiangGoodsBean bean) {
		this.goods = bean;
	}

	public void setOnChooseComplete(
		OnChooseComplete onChooseComplete) {
		this.onChooseComplete = onChooseComplete;
	}

	@Override
	protected void onCreate(
		Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView. ButterKnife.bind has to run after
		// it, because the bound views exist only once the layout is inflated.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
			WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
		setContentView(R.layout.goodsdetails_info_dialog);
		ButterKnife.bind(this);

		setCancelable(true);
		setCanceledOnTouchOutside(true);
		Window dialogWindow = getWindow();
		dialogWindow.setGravity(Gravity.BOTTOM);

		Drawable back = new ColorDrawable(Color.TRANSPARENT);
		getWindow().setBackgroundDrawable(back);

		getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

		// The groups must exist before loadGoodsInfo, which fills the colour group and, through
		// the colour listener, the size group.
		sizeRadioGroup = makeRadioGrouop();
		colorRadioGroup = makeRadioGrouop();
		loadGoodsInfo();
		goodsInfoTitle.setText(goods.title);

		// Confirm and close both only dismiss. The result is delivered by the dismiss listener
		// below, which also runs when the dialog is cancelled with back or an outside touch.
		RxView.clicks(goodsInfoCommit).subscribe(new Action1<Void>() {
			@Override
			public void call(
				Void aVoid) {
				dismiss();
			}
		});

		RxView.clicks(goodsInfoClose).subscribe(new Action1<Void>() {
			@Override
			public void call(
				Void aVoid) {
				dismiss();
			}
		});

		// The count is reparsed from the TextView on each click, so the displayed number is what
		// counts. From 1, minus leaves 1; from 3, plus gives 4; there is no upper bound.
		RxView.clicks(goodsInfoMinusCount).subscribe(new Action1<Void>() {
			@Override
			public void call(
				Void aVoid) {
				goodsCount = Integer.parseInt(goodsInfoGoodsCount.getText().toString());
				goodsCount = modifyGoodsCount(-1);
				goodsInfoGoodsCount.setText(String.valueOf(goodsCount));
			}
		});

		RxView.clicks(goodsInfoPlusCount).subscribe(new Action1<Void>() {
			@Override
			public void call(
				Void aVoid) {
				goodsCount = Integer.parseInt(goodsInfoGoodsCount.getText().toString());
				goodsCount = modifyGoodsCount(+1);
				goodsInfoGoodsCount.setText(String.valueOf(goodsCount));
			}
		});

		setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(
				DialogInterface dialog) {
				if (onChooseComplete != null) {
					int count = Integer.parseInt(goodsInfoGoodsCount.getText().toString());
					// When no size is chosen, the callback gets a null size and 0 as inventory.
					onChooseComplete.onChooseComplete(chooseColorBean, chooseSizeBean, count,
						chooseSizeBean != null ? chooseSizeBean.inventoryNum : 0);
				}
			}
		});
	}



	// The count never drops to zero; a step that would reach it keeps the current value.
	private int modifyGoodsCount(
		int num) {
		if (goodsCount + num == 0) {
			return goodsCount;
		}
		return goodsCount + num;
	}

	private RadioGroup makeRadioGrouop() {
		LinearLayout.LayoutParams layou = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		RadioGroup radioGroup = new RadioGroup(getContext());
		radioGroup.setLayoutParams(layou);
		radioGroup.setOrientation(LinearLayout.HORIZONTAL);
		return radioGroup;
	}

	private void loadGoodsInfo() {

		for (int j = 0; j < goods.goodsColorList.size(); j++) {
			final GoodsColorBean colorBean = goods.goodsColorList.get(j);
			RadioButton rb_color =
				(RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.goods_info_widget_checkbox, colorRadioGroup, false);
			// The listener is attached before the toggle below, so that the toggle itself triggers
			// the size rebuild.
			rb_color.setOnCheckedChangeListener(new OnCheckColorChangeListener());
			rb_color.setTag(R.id.goods_details_info_colorid, colorBean.image);
			rb_color.setTag(R.id.goods_details_info_color_info, colorBean);
			rb_color.setText(colorBean.color);
			colorRadioGroup.addView(rb_color);
			// Auto-selection runs only while no colour is checked. The first colour with an
			// in-stock size is toggled, and if no size ends up checked, that colour is disabled.
			// For example, with colour A (all sizes at 0) then colour B (one size at 2): A is
			// disabled, B is checked, and any later colours skip this block and stay enabled.
			if (colorRadioGroup.getCheckedRadioButtonId() == -1) {
				for (int i = 0; i < colorBean.goodsSizeList.size(); i++) {
					if (colorBean.goodsSizeList.get(i).inventoryNum > 0) {
						rb_color.toggle();
						break;
					}
				}
				if (sizeRadioGroup.getCheckedRadioButtonId() == -1) {
					rb_color.setEnabled(false);
				}
			}
		}
		goodsInfoColorLayout.addView(colorRadioGroup);

	}


	class OnCheckColorChangeListener
		implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(
			CompoundButton buttonView,
			boolean isChecked) {
			// Only the newly checked button acts, so the unchecked callback from the previous
			// colour is ignored.
			if (isChecked) {
				sizeRadioGroup.removeAllViews();
				sizeRadioGroup.clearCheck();
				chooseSizeBean = null;
				// Detaching the group from its layout first is required, since adding a view that
				// still has a parent throws IllegalStateException.
				goodsInfoSizeLayout.removeAllViews();
				GoodsColorBean colorBean = (GoodsColorBean) buttonView.getTag(R.id.goods_details_info_color_info);
				chooseColorBean = colorBean;
				for (int i = 0; i < colorBean.goodsSizeList.size(); i++) {
					GoodsSizeBean sizeBean = colorBean.goodsSizeList.get(i);
					RadioButton rb_size =
						(RadioButton) LayoutInflater.from(getContext()).inflate(R.layout.goods_info_widget_checkbox, sizeRadioGroup, false);
					rb_size.setText(sizeBean.size);
					rb_size.setTag(R.id.goods_details_info_color_sizeinfo, sizeBean);
					rb_size.setOnCheckedChangeListener(new OnCheckSizeChangeListener());
					sizeRadioGroup.addView(rb_size);
					// Out-of-stock sizes are disabled. The first in-stock size is toggled, which
					// runs OnCheckSizeChangeListener to set chooseSizeBean and the price.
					if (sizeBean.inventoryNum > 0) {
						if (sizeRadioGroup.getCheckedRadioButtonId() == -1) {
							rb_size.toggle();
						}
					} else {
						rb_size.setEnabled(false);
					}
				}
				goodsInfoSizeLayout.addView(sizeRadioGroup);
				colorImageChange();
			}
		}

	}

	class OnCheckSizeChangeListener
		implements CompoundButton.OnCheckedChangeListener {

		@Override
		public void onCheckedChanged(
			CompoundButton buttonView,
			boolean isChecked) {
			if (isChecked) {
				GoodsSizeBean sizeBean = (GoodsSizeBean) buttonView.getTag(R.id.goods_details_info_color_sizeinfo);
				chooseSizeBean = sizeBean;
				// For example, a price of 12.5 shows as ¥12.50.
				goodsInfoPrice.setText("¥" + String.format("%.2f", sizeBean.price));
			}
		}

	}

	private void colorImageChange() {
		// With an empty image name the previous picture stays. Otherwise a 160 by 160 thumbnail
		// URL is loaded into the image view.
		if (!TextUtils.isEmpty(chooseColorBean.image)) {
			Glide.with(getContext())
				.load(ImageUrlGenerator.getCustomerThumbsUrl(chooseColorBean.image, 160,
					160)).apply(GLideRequestOptionFactory.getDefaultPicRect(getContext()))
				.into(goodsInfoImage);
		}
	}


	public interface OnChooseComplete {

		void onChooseComplete(
			GoodsColorBean colorBean,
			GoodsSizeBean sizeBean,
			int buyCount,
			int inventoryNum);
	}
}
