package n0;

import android.content.Context;

import androidx.navigation.NavController;

/**
 * Stands for androidx.navigation.NavController.
 */
public class C_2 extends NavController {
    public C_2(Context context) {
        super(context);
    }
}
