/*
 * Shows, as soon as it is constructed, a bottom-anchored dialog whose single button ends the whole
 * app process. The dialog is not cancelable and its only button exits, so the user can leave it
 * only by closing the app.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class KapatAcGoster {
    private Context activity;
    private Dialog dialog ;
    private Button kapatAcButton;
    public KapatAcGoster(Context activity){
        this.activity=activity;
        Goster();
    }



    private void Goster(){
        dialog = new Dialog(activity,R.style.CustomDialog);
        // Clears the field once the dialog closes, so this instance stops holding the dismissed
        // Dialog.
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if(KapatAcGoster.this.dialog != null){
                    KapatAcGoster.this.dialog = null;
                }
            }
        });


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);

        dialog.setContentView(R.layout.dialog_kapatac);

        kapatAcButton = this.dialog.findViewById(R.id.aboneolButton);


        // Back press and outside taps are ignored, so this dialog cannot be dismissed.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        kapatAcButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Terminates the process with status 0 instead of finishing an activity, so every
                // screen and all in-memory state of the app end at once.
                System.exit(0);
            }
        });

        dialog.show();
    }
}
