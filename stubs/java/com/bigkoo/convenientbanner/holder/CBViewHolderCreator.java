/*
 * Stand-in for the ConvenientBanner library (com.bigkoo.convenientbanner): makes one Holder per banner
 * page. The holder builds its own view, so itemView is null.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator<H> {

    H createHolder(View itemView);
}
