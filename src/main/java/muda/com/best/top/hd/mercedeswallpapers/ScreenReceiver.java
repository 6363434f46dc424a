/*
 * Forwards screen on/off broadcasts to HelloService, carrying the latest state in the
 * "screen_state" extra, but only when the boolean "degissinmi" in the "bilgiler" preferences is
 * true. From API 26 it starts a foreground service, and before that a plain service. Errors while
 * reading the flag or starting the service are swallowed.
 */
package muda.com.best.top.hd.mercedeswallpapers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ScreenReceiver extends BroadcastReceiver {

    /**
     * Kept per receiver instance and starts false; an action other than screen on or off forwards
     * the previous value.
     */
    private boolean screenOff;

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent == null)
            return;
        else if (intent.getAction() == null)
            return;

        if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) {
            screenOff = true;
        } else if (intent.getAction().equals(Intent.ACTION_SCREEN_ON)) {
            screenOff = false;
        }
        Intent i = new Intent(context, HelloService.class);
        i.putExtra("screen_state", screenOff);
        boolean degissinmiprefrences;
        try {
            degissinmiprefrences = context.getSharedPreferences("bilgiler", Context.MODE_PRIVATE).getBoolean("degissinmi",false);
        }catch (Exception e){
            degissinmiprefrences = false;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if(degissinmiprefrences)
                    context.startForegroundService(i);
            }else{
                if(degissinmiprefrences) {
                    context.startService(i);
                }
            }
        }catch (Exception e){

        }
    }
}
