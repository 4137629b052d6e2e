package com.pellebex.vip.ui.adapter;

import android.content.Context;

/**
 * The Mine page's grid of functions (task centre, history, support, ...), shown as VipAdapter
 * shows its perks.
 */
public class FunAdapter extends VipAdapter {

    public FunAdapter(Context context, Object tag) {
        super(context, tag);
    }
}
