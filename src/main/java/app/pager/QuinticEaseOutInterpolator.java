/*
 * Every easingType, including 0, follows the same curve. Input 0.5 gives t = -0.5, t^5 = -0.03125
 * and a result of 0.96875, while inputs 0 and 1 map to 0 and 1.
 */
package app.pager;

import android.view.animation.Interpolator;

/*
 五次方缓出插值器：f(t) = (t - 1)^5 + 1，动画开始快，结束慢。
* */
public final class QuinticEaseOutInterpolator implements Interpolator {
    public final int easingType;

    public QuinticEaseOutInterpolator(int easingType) { this.easingType = easingType;}

    @Override
    public final float getInterpolation(float input) {
        switch (this.easingType){
            case 0:
            default:
                float t = input - 1.0f;
                return t * t * t * t * t + 1.0f;                 // 0 → 1 缓动
        }
    }

}
