/*
 * Closes the given dialog when the clicked view is tapped; the lock dialog's cancel button uses
 * it.
 */
package app.wallpaper.ads;

import android.app.Dialog;
import android.view.View;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(WallpaperAdapter wallpaperAdapter, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }


}
