/*
 * Shows a bottom-anchored dialog that tells the user a newer version of the app exists, and shows
 * it as soon as the object is constructed. The update button opens the app's own store listing.
 * The later button closes the dialog, except when the update is mandatory: then it only shows a
 * toast, so the user has no way to close the dialog.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class GuncellemeGoster {
    private Context activity;
    private Dialog dialog ;
    private Button dahaSonra;
    private Button guncelle;
    private boolean zorunluMu = false;
    public GuncellemeGoster(Context activity,boolean zorunluMu){
        this.activity=activity;
        this.zorunluMu=zorunluMu;
        // Building and showing both happen in the constructor, so a caller only creates the
        // object; the Context it passes must be able to host a dialog.
        Goster();
    }



    private void Goster(){
        dialog = new Dialog(activity,R.style.CustomDialog);
        dialog.setOnDismissListener(new Dialog.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Clears the field once the dialog closes, so this instance stops holding the
                // dismissed Dialog.
                if(GuncellemeGoster.this.dialog != null){
                    GuncellemeGoster.this.dialog = null;
                }
            }
        });


        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);

        dialog.setContentView(R.layout.dialog_guncelleme);
        final TextView yaziText = this.dialog.findViewById(R.id.yazi);
        guncelle = this.dialog.findViewById(R.id.guncelle);
        dahaSonra = this.dialog.findViewById(R.id.dahasonra);
        // Back press and outside taps cannot dismiss the dialog, which is what keeps a mandatory
        // update from being skipped.
        dialog.setCancelable(false);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        // In the mandatory case the later button is only dimmed here. The setOnClickListener call
        // further down makes a view clickable again, so a tap still arrives and takes the toast
        // branch of that listener.
        if(zorunluMu){
            yaziText.setText(activity.getResources().getString(R.string.zorunlu));
            dahaSonra.setAlpha(0.5f);
            dahaSonra.setClickable(false);
            dahaSonra.setFocusable(false);
        }
        else{
            yaziText.setText(activity.getResources().getString(R.string.opsiyonel));
        }

        guncelle.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The running app's package name is used as the store id, so the listing opened is
                // this app's own; the dialog stays open afterwards.
                final String PLAY_STORE_APP_URL = activity.getPackageName();
                try {
//Önce googleplay uygulamasını açarak uygulamamızı açmaya çalışıyoruz. Eğer bu yöntem başarısız olursa tarayıcı üzerinden uygulamamıza ulaşırız.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + PLAY_STORE_APP_URL)));
                } catch (ActivityNotFoundException anfe) {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id="
                                    + PLAY_STORE_APP_URL)));
                }
            }
        });
        dahaSonra.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if(zorunluMu){
                    Toast.makeText(activity,"Mandatory update !",Toast.LENGTH_SHORT).show();
                }
                else{
                    dialog.dismiss();
                }

            }
        });
        dialog.show();
    }
}
