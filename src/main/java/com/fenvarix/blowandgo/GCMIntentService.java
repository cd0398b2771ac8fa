/*
 * Receives GCM events for the sender passed to the base service. On registration it stores the id
 * in Globals and posts it, together with the device id, to the server from a background AsyncTask.
 * On each incoming message it builds a notification that opens SpaHome with the push's message,
 * type and values. The other callbacks only log or do nothing.
 */
package com.fenvarix.blowandgo;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;
import com.fenvarix.blowandgo.constants.Globals;

public class GCMIntentService extends GCMBaseIntentService {

    public static final String DISPLAY_MESSAGE_ACTION ="com.fenvarix.blowandgo.SpaHome";

    public static final String EXTRA_MESSAGE = "message";

    public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
    private static final String TAG = "Arjun";


    public GCMIntentService() {
        super(SENDER_ID);
        try {
            // Loads and initializes AsyncTask's class when the service is constructed, before
            // onRegistered creates a task. A lookup failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch (ClassNotFoundException e) {
        }

    }



    AsyncTask<Void, Void, Void> mRegisterTask;

    @Override
    protected void onRegistered(final Context context, final String registrationId) {
        Log.i(TAG, "Device registered: regId = "+registrationId);

        // Stored before the upload starts, so other code can read the id even if the post fails.
        Globals.RegistrationId = registrationId;
        mRegisterTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // The URL is PUSH_TOKEN with the id and "/2/" appended; an id "abc" gives
                // PUSH_TOKEN + "abc/2/".
                ServerMethod.postAndroidId(Globals.PUSH_TOKEN + registrationId+"/2/", Globals.getDeviceId(context));
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                mRegisterTask = null;
            }

        };
        mRegisterTask.execute(null, null, null);
    }

    @Override
    protected void onUnregistered(Context context, String registrationId) {
        Log.i(TAG, "Device unregistered");
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        generateNotification(context, intent);
    }

    @Override
    protected void onDeletedMessages(Context context, int total) {
    }

    @Override
    public void onError(Context context, String errorId) {

    }

    @Override
    protected boolean onRecoverableError(Context context, String errorId) {
        return super.onRecoverableError(context, errorId);
    }


    /**
     * Posts a notification only when the push carries a "type" extra; pushes without it are
     * dropped silently.
     */
    private static void generateNotification(Context context, Intent push) {

        String message = push.getExtras().getString("message");
        String type = push.getExtras().getString("type");
        String values = push.getExtras().getString("values");
        if (type != null) {
            try
            {
                String idStr = push.getExtras().getString("salon_id");
                // A missing or non-numeric salon_id makes parseInt throw. The catch only prints
                // the trace, so the notification is still shown.
                int salonId = Integer.parseInt(idStr);
                // Any id other than -1 triggers setIds, which refreshes Globals' static variables.
                if(salonId != -1) {
                    setIds(salonId);					}

            }
            catch (Exception e) {
                e.printStackTrace();  }


            NotificationCompat.Builder mBuilder =
                    new NotificationCompat.Builder(context)
                            .setSmallIcon(R.drawable.icon)
                            .setContentTitle(context.getString(R.string.app_name))
                            .setContentText(message).setDefaults(Notification.DEFAULT_ALL).setAutoCancel(true);

            Intent intent = new Intent(context, SpaHome.class);
            intent.putExtra("message", message);
            intent.putExtra("values",values);
            intent.putExtra("type",type);
            // With CLEAR_TOP and SINGLE_TOP, an existing SpaHome is brought forward and given the
            // new extras instead of a second instance being stacked on it.
            intent.setFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);


            // The same request code and FLAG_UPDATE_CURRENT make each push overwrite the extras of
            // the one pending intent.
            PendingIntent pintent = PendingIntent.getActivity(context, 0,
                    intent, PendingIntent.FLAG_UPDATE_CURRENT);
            mBuilder.setContentIntent(pintent);
            NotificationManager mNotifyMgr =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // A fixed id of 1 makes every push replace the previous notification instead of adding
            // another.
            mNotifyMgr.notify(1, mBuilder.build());
        }
    }

    static void setIds(final int salonid){

        Globals.refreshStaticVariables();
    }

}
