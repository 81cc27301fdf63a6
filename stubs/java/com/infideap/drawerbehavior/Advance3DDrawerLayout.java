// Stand-in for the 3D drawer library, which no registry serves: a DrawerLayout that scales, rotates,
// rounds and raises its content, per drawer gravity, as that drawer slides open.
package com.infideap.drawerbehavior;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

public class Advance3DDrawerLayout extends DrawerLayout {

    // Per absolute gravity: scale, corner radius, elevation and rotation of the content when open.
    private final SparseArray<float[]> settings = new SparseArray<>();

    public Advance3DDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        addDrawerListener(new SimpleDrawerListener() {
            @Override
            public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                applyEffect(drawerView, slideOffset);
            }
        });
    }

    public void setViewScale(int gravity, float scale) {
        setting(gravity)[0] = scale;
    }

    public void setRadius(int gravity, float radius) {
        setting(gravity)[1] = radius;
    }

    public void setViewElevation(int gravity, float elevation) {
        setting(gravity)[2] = elevation;
    }

    public void setViewRotation(int gravity, float rotation) {
        setting(gravity)[3] = rotation;
    }

    private float[] setting(int gravity) {
        int key = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
        if (settings.get(key) == null) {
            settings.put(key, new float[]{1, 0, 0, 0});
        }
        return settings.get(key);
    }

    private void applyEffect(View drawerView, float offset) {
        float[] s = setting(((LayoutParams) drawerView.getLayoutParams()).gravity);
        View content = getChildAt(0);
        float scale = 1 - (1 - s[0]) * offset;
        content.setScaleX(scale);
        content.setScaleY(scale);
        content.setRotationY(s[3] * offset);
        content.setElevation(s[2] * offset);
        final float radius = s[1] * offset;
        content.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        content.setClipToOutline(radius > 0);
    }
}
