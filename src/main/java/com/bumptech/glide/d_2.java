package com.bumptech.glide;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/** The app's view lookup for its bindings. */
public final class d_2 {

    public static View r(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
