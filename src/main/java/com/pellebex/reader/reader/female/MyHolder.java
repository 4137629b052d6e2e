/*
 * ViewHolder that keeps a list row's root view; the name field is not assigned here.
 */
package com.pellebex.reader.reader.female;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class MyHolder extends RecyclerView.ViewHolder {

    View itemView;
    TextView name;

    public MyHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
    }
}
