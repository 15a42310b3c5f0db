package app.sheet;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The bottom sheet the host builds for a sheet view model (BaseBindingActivity.showBottomSheetDialog).
 */
public class BaseSheetDialog extends BottomSheetDialog {
    public BaseSheetDialog(Context context) {
        super(context);
    }
}
