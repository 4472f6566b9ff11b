/*
 * Reads the theme attributes and screen density once in the constructor and keeps them final, so a
 * theme change needs a new instance. compositeOverlay tints only colors whose opaque form equals
 * surfaceColor, and it keeps the caller's alpha.
 */
package app.elevation;

import android.content.Context;
import android.graphics.Color;

import app.graphics.ColorUtils;
import app.util.SettingsUtils;

import com.bumptech.glide.e;
import com.google.android.material.R$attr;

/*
* 这段源码用于 管理 Material Design 里的 Elevation Overlay（海拔叠加效果），也就是卡片或表面通过叠加透明色，产生“浮起来”的视觉深度感。
* 它会根据 View 的高度（elevation）和主题色（surface/overlay/accent）动态计算叠加色，并最终与 View 的原始背景颜色混合输出。
*
* */
public final class ElevationOverlay {
    public final boolean enabled; // 是否启用海拔叠加功能，开启后会根据 elevation 改变背景颜色
    public final int overlayColor; // 基础海拔覆盖色（半透明叠加色）
    public final int accentColor; // 强调色（可混入做点缀）
    public final int surfaceColor;  // 卡片或背景原始颜色
    public final float density;  // 设备屏幕像素密度
    // 混入强调色时给强调色设置的 alpha 值
    public static final int OVERLAY_FALLBACK_DP = (int) Math.round(5.1000000000000005);

    // 从主题里读取属性
    public ElevationOverlay(Context context) {
        // 这些属性都来自 Material 主题资源（attr.xml）。
        final boolean elevationOverlayEnabled = SettingsUtils.resolveBoolean(context, R$attr.elevationOverlayEnabled, false);
        final int elevationOverlayColor = e.s(context, R$attr.elevationOverlayColor, 0);
        // An accentColor of 0 makes compositeOverlay skip the accent step.
        final int elevationOverlayAccentColor = e.s(context, R$attr.elevationOverlayAccentColor, 0);
        final int colorSurface = e.s(context, R$attr.colorSurface, 0);
        // compositeOverlay uses density to turn the pixel elevation into dp, and a density of 0 or
        // less suppresses the tint there.
        final float displayDensity = context.getResources().getDisplayMetrics().density;

        this.enabled = elevationOverlayEnabled;
        this.overlayColor = elevationOverlayColor;
        this.accentColor = elevationOverlayAccentColor;
        this.surfaceColor = colorSurface;
        this.density = displayDensity;
    }

    public final int compositeOverlay(int defaultColor, float elevation) {
        // Alpha is forced to 255 before the comparison, so a translucent background with the
        // surface's RGB still qualifies when surfaceColor itself is opaque.
        if (!enabled || // 如果没开启功能，直接返回原色
                ColorUtils.setAlphaComponent(defaultColor, 255) != surfaceColor // 只有当颜色是 Surface 背景色时才叠加
        ) { return defaultColor; }

        // 根据 elevation 计算叠加透明度比例（0~1）
        final float overlayAlphaFraction;
        if (density <= 0 || elevation <= 0) {  // 海拔为 0，不需要叠加
            overlayAlphaFraction = 0F;
        } else {
            final float dps = elevation / density; // 将海拔从 px 转换为 dp
            // With density 2 and elevation 8 px, dps is 4, log1p(4) is about 1.609, alpha is about
            // 9.24 and the fraction is about 0.092.
            final float alpha = 4.5F * (float) Math.log1p(dps) + 2.0F; // 将海拔 dp 映射为透明度百分比
            final float alphaFraction = alpha / 100F; // 转换为 0~1 的小数
            // Reaching 1 needs log1p(dps) near 21.8, so ordinary elevations stay far below the
            // cap.
            overlayAlphaFraction = Math.min(alphaFraction, 1F);// 不能超过100%
        }

        // The alpha is captured before the color is made opaque, so mixing works on an opaque
        // color and the caller's alpha is put back on the result.
        final int backgroundAlpha = Color.alpha(defaultColor); // 原始背景的 alpha 通道
        final int opaqueBackgroundColor = ColorUtils.setAlphaComponent(defaultColor, 255); // 强制原颜色变成不透明
        // 第一步：与海拔叠加层（overlayColor）混合
        final int elevatedSurfaceColor = e.B(opaqueBackgroundColor, overlayAlphaFraction, overlayColor);
        // 叠加比例大于 0 且设置了强调色时，再混入强调色
        final int overlaidTintColor = overlayAlphaFraction > 0 && accentColor != 0 ?
                ColorUtils.compositeColors(ColorUtils.setAlphaComponent(accentColor, OVERLAY_FALLBACK_DP), elevatedSurfaceColor) : elevatedSurfaceColor;
        // 最终恢复原背景透明度后返回
        return ColorUtils.setAlphaComponent(overlaidTintColor, backgroundAlpha);
    }
}
