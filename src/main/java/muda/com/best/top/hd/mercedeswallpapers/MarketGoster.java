/*
 * Shows a bottom-anchored subscription dialog as soon as it is constructed. It has four plan rows
 * for one, three, six and twelve months, whose price labels come from the constructor strings.
 * Tapping a row stores that row's SKU id and swaps backgrounds so only that row looks selected.
 * The subscribe button then starts a new BillingYonetimi for the stored SKU. The context must be a
 * MainActivity, because the subscribe handler casts it.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import muda.com.best.top.hd.mercedeswallpapers.billing.BillingYonetimi;

public class MarketGoster {
    private Context activity;
    private String s_birAylik, s_ucAylik, s_altiAylik, s_yillik;
    private Dialog dialog;
    private TextView birAylik, ucAylik, altiAylik, yillik;
    private Button aboneOl;


    public MarketGoster(Context activity, String s_birAylik, String s_ucAylik, String s_altiAylik, String s_yillik) {
        this.activity = activity;
        this.s_birAylik = s_birAylik;
        this.s_ucAylik = s_ucAylik;
        this.s_altiAylik = s_altiAylik;
        this.s_yillik = s_yillik;
        // Constructing the object is enough to display the dialog, since Goster runs here.
        Goster();
    }

    private void bilgileriAta() {
        birAylik.setText(s_birAylik);
        ucAylik.setText(s_ucAylik);
        altiAylik.setText(s_altiAylik);
        yillik.setText(s_yillik);
    }

    private void Goster() {
        dialog = new Dialog(activity, R.style.CustomDialog);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Dropping the dialog reference on dismissal means a dismissed dialog is not held
                // by this object.
                if (MarketGoster.this.dialog != null) {
                    MarketGoster.this.dialog=null;
                }
            }
        });
        // Must come before setContentView, because Android rejects feature requests once content
        // has been added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window lets the layout's own shapes show, and the 0.85 dim darkens the
        // screen behind it heavily.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setDimAmount(0.85f);
        dialog.setContentView(R.layout.dialog_market);

        LinearLayout aylik = dialog.findViewById(R.id.aylik);
        LinearLayout uc_aylik = dialog.findViewById(R.id.uc_aylik);
        LinearLayout alti_aylik = dialog.findViewById(R.id.alti_aylik);
        LinearLayout yillik_linear = dialog.findViewById(R.id.yillik);

        birAylik = dialog.findViewById(R.id.bir_aylik_fiyat);
        ucAylik = dialog.findViewById(R.id.uc_aylik_fiyat);
        altiAylik = dialog.findViewById(R.id.alti_aylik_fiyat);
        yillik = dialog.findViewById(R.id.oniki_aylik_fiyat);
        aboneOl = dialog.findViewById(R.id.aboneolButton);

        dialog.setCancelable(true);
        // Full width at the bottom edge, with height set by content.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().getAttributes().gravity = Gravity.BOTTOM;

        // A one-element final array lets the anonymous click listeners change the selection they
        // share. The yearly plan stays the choice unless another row is tapped.
        final String[] skuId = {"oniki_aylik"}; //secilen abonelige gore degisir

        // Each of the four row listeners marks its own row selected and resets the other three, so
        // exactly one row shows as selected after any tap.
        aylik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuId[0] = "bir_aylik";
                aylik.setBackgroundResource(R.drawable.back_secilioge);
                uc_aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                alti_aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                yillik_linear.setBackgroundResource(R.drawable.back_seciliolmayanoge);
            }
        });

        uc_aylik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuId[0] = "uc_aylik";
                uc_aylik.setBackgroundResource(R.drawable.back_secilioge);
                aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                alti_aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                yillik_linear.setBackgroundResource(R.drawable.back_seciliolmayanoge);
            }
        });

        alti_aylik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuId[0] = "alti_aylik";
                alti_aylik.setBackgroundResource(R.drawable.back_secilioge);
                uc_aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                yillik_linear.setBackgroundResource(R.drawable.back_seciliolmayanoge);
            }
        });

        yillik_linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                skuId[0] = "oniki_aylik";
                yillik_linear.setBackgroundResource(R.drawable.back_secilioge);
                uc_aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                alti_aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
                aylik.setBackgroundResource(R.drawable.back_seciliolmayanoge);
            }
        });

        aboneOl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a fresh InAPPBillingSetup and BillingYonetimi for the SKU
                // selected at that moment.
                InAPPBillingSetup inAPPBillingSetup = new InAPPBillingSetup((MainActivity) activity, skuId[0]);
                new BillingYonetimi((MainActivity) activity, inAPPBillingSetup.getUpdateListener(), false, true, skuId[0]);
            }
        });

        dialog.show();

        // Runs after show. This works because the label views were already found from the dialog's
        // content.
        bilgileriAta();
    }
}
