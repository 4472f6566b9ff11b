package com.bumptech.glide;

import java.util.List;

/**
 * Small list and text helpers of the app.
 */
public final class b_2 {
    private b_2() {
    }

    // The n-th element from the end, e.g. c(BaseActivity.activities, 1) is the top activity.
    public static Object c(List list, int n) {
        return list.get(list.size() - n);
    }

    public static String e(String first, String second) {
        return first + second;
    }
}
