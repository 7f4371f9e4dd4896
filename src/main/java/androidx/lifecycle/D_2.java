package androidx.lifecycle;

import app.model.ModelExtras;

/**
 * Returns a new G_2 for every request and ignores the model class and extras.
 */
public final class D_2 implements I_2 {
    @Override
    public final H_2 b(Class modelClass, ModelExtras extras) {
        return new G_2();
    }
}
