/*
 * Builds and immediately shows a full-width dialog anchored to the bottom of the screen. The
 * dialog displays a fixed string resource and closes only through its single button. All setup
 * runs inside the constructor, so creating an instance is the same as showing the dialog. The
 * dialog field is cleared again once the dialog is dismissed.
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
import android.widget.TextView;

public class AbonelikIptalGoster {

    private Context activity;
    private Dialog dialog;
    private Button guncelle;

    public AbonelikIptalGoster(Context activity){
        this.activity=activity;
        Goster();

    }

    private void Goster(){

        dialog = new Dialog(activity, R.style.CustomDialog);

        // Clears the field on dismiss so this object no longer holds a dismissed dialog.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                if (dialog != null) {

                    dialog = null;
                }

            }
        });

        // Must come before setContentView, because window features cannot be requested once
        // content has been set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);
        dialog.setContentView(R.layout.dialog_aboneiptal);

        TextView yazi=dialog.findViewById(R.id.yazi);
        guncelle=dialog.findViewById(R.id.guncelle);

        // Not cancelable, so the back key and touches outside leave it open; the button's dismiss
        // is the only way to close it.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().gravity=Gravity.BOTTOM;

        yazi.setText(activity.getResources().getString(R.string.abonelikiptal));

        guncelle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.show();
    }
}
