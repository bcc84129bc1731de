/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner), in the variant this app uses:
 * builds one banner page and fills it with its item. ConvenientBanner calls the four-argument UpdateUI.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public interface Holder<T> {

    View createView(Context context, ViewGroup parent);

    void UpdateUI(Context context, int position, T data);

    void UpdateUI(Context context, int position, T data, List<T> datas);
}
