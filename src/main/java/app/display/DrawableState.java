/*
 * Holds the configuration mask and flags shared by drawables. The copy constructor takes both from
 * an existing state, or leaves them zero when given null, and newDrawable builds a zak from this
 * state.
 */
package app.display;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.base.zak;

public final class DrawableState extends Drawable.ConstantState {
    public int changingConfigs;
    public int flags;

    public DrawableState(DrawableState drawableState) {
        if (drawableState != null) {
            this.changingConfigs = drawableState.changingConfigs;
            this.flags = drawableState.flags;
        }
    }

    @Override
    public final int getChangingConfigurations() {
        return this.changingConfigs;
    }

    @Override
    public final Drawable newDrawable() {
        return new zak(this);
    }
}
