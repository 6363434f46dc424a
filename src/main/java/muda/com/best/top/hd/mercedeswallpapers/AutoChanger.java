/*
 * Lets the user start and stop HelloService from one toggle button, and limits that toggle to a
 * free period for users who are not premium. State lives in the "bilgiler" SharedPreferences.
 * degissinmi records whether the service should be running, baslamaTarihi the time of first use,
 * and eklendiMi whether that time was recorded. Once the period has passed, the service is stopped
 * and the button opens MarketGoster instead of toggling.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

public class AutoChanger extends Fragment {

    private TextView uygula, yazi, calisiyormu;
    private Context ctx;
    private long baslamaTarihi = 0;
    private boolean durum;
    private int eklendiMi = 0;
    private boolean aboneOlmakZorunluMu = false;

    /**
     * The no-argument constructor is what the framework uses when it recreates the fragment;
     * onAttach fills ctx in either case.
     */
    public AutoChanger(Context ctx) {
        this.ctx = ctx;
    }

    public AutoChanger() {
    }

    @Override
    public void onAttach(Context context) {
        ctx = context;
        super.onAttach(context);
    }

    private View view;

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.frag_otodegis, container, false);
        uygula = view.findViewById(R.id.uygula);
        calisiyormu = view.findViewById(R.id.calisiyormu);
        yazi = view.findViewById(R.id.yazi);

        SharedPreferences sharedPreferences = this.ctx.getSharedPreferences("bilgiler", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        // Defaults to now when nothing is stored, so before the first tap the elapsed time is near
        // zero and the check below cannot fire.
        baslamaTarihi = sharedPreferences.getLong("baslamaTarihi", System.currentTimeMillis());

        eklendiMi = sharedPreferences.getInt("eklendiMi", 0);

        durum = sharedPreferences.getBoolean("degissinmi", false);

        if (durum) {
            calisiyormu.setText("" + this.ctx.getResources().getString(R.string.calisiyormu));
            uygula.setBackgroundResource(R.drawable.back_autostop);
            uygula.setText("" + this.ctx.getResources().getString(R.string.stop));
        }

        // 259200000 ms is 72 hours. The lock applies only when that much time has passed since
        // baslamaTarihi, the user is not premium and MainActivity.autoChangerDurum is not "evet".
        // It also stores degissinmi as false, so later views start in the stopped state.
        if ((System.currentTimeMillis() - baslamaTarihi) > 259200000 && !MainActivity.premiumUyeMi &&
                !MainActivity.autoChangerDurum.equals("evet")) {
            aboneOlmakZorunluMu = true;
            stopHelloService();
            durum = false;
            yazi.setText(this.ctx.getResources().getString(R.string.suredoldu));
            uygula.setTextColor(Color.parseColor("#444444"));
            uygula.setBackgroundResource(R.drawable.back_aboneolselector);
            uygula.setText("" + this.ctx.getResources().getString(R.string.aboneol));
            calisiyormu.setText("");
            editor.putBoolean("degissinmi", false);
            editor.apply();
        }

        uygula.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (aboneOlmakZorunluMu) {
                    new MarketGoster(ctx, MainActivity.birAylikFiyat,
                            MainActivity.ucAylikFiyat
                            , MainActivity.altiAylikFiyat, MainActivity.yillikFiyat);
                } else {
                    // The start time is recorded on the first tap only. These puts are committed
                    // by the apply() in whichever branch below runs.
                    if (eklendiMi == 0) {
                        editor.putLong("baslamaTarihi", System.currentTimeMillis());
                        editor.putInt("eklendiMi", 1);
                        eklendiMi = 1;

                    }

                    // durum mirrors degissinmi in preferences. Each branch updates the service,
                    // the button, the status label and the stored flag together, so they stay in
                    // step.
                    if (durum) {
                        Toast.makeText(ctx, "" + ctx.getResources().getString(R.string.durdumu)
                                , Toast.LENGTH_SHORT).show();
                        stopHelloService();
                        durum = false;
                        uygula.setBackgroundResource(R.drawable.back_autostart);
                        uygula.setText("" + ctx.getResources().getString(R.string.start));
                        calisiyormu.setText("" + ctx.getResources().getString(R.string.durdumu));
                        editor.putBoolean("degissinmi", false);
                        editor.apply();
                    } else {
                        Toast.makeText(ctx, "" + ctx.getResources().getString(R.string.calisti)
                                , Toast.LENGTH_SHORT).show();
                        startHelloService();
                        durum = true;
                        uygula.setBackgroundResource(R.drawable.back_autostop);
                        uygula.setText("" + ctx.getResources().getString(R.string.stop));
                        calisiyormu.setText("" + ctx.getResources().getString(R.string.calisiyormu));
                        editor.putBoolean("degissinmi", true);
                        editor.apply();
                    }

                }

            }
        });

        return view;
    }

    /**
     * Divides by the system display density and truncates toward zero; for example, 301 px at
     * density 2.0 gives 150.
     */
    public static int pxToDp(int px) {
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    public void startHelloService() {
        Intent intent = new Intent(ctx, HelloService.class);
       // From API 26, startForegroundService obliges the service to call startForeground shortly
       // after it starts.
       if (Build.VERSION.SDK_INT >= 26) {
            ctx.startForegroundService(intent);
        } else {
            ctx.startService(intent);
     }
    }

    public void stopHelloService() {
        // Any exception from stopService is swallowed. Callers still set durum to false
        // afterwards.
        try {

            Intent intent = new Intent(ctx, HelloService.class);
            ctx.stopService(intent);

        } catch (Exception e) {

        }
    }


}
