package com.vp.speedalert;

import static com.vp.speedalert.StringConstants.strings;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import vp.com.vit80.R;

/**
 * Bound service that hands incoming messages to the controller. From Android S it goes foreground
 * in onCreate; below S only when message 10000 arrives.
 */
public class TrackerService extends BaseService implements ContextProvider, MessageHandler4 {
    /**
     * les messages dans un handler en route vers un controller
     */
    private final Messenger messenger = new Messenger(new MessageHandler3(this));


    /**
     * crée un channel
     * <p>
     * une des étapes qu'il faut bien suivre selon les versions d'android depuis la version 26
     */
    private void createNotificationChannel() {
        // The same string is the channel id and its name, and buildNotification passes it to the
        // builder, so the two must stay equal.
        String idCanal = strings[205];
        NotificationChannel notificationChannel = new NotificationChannel(idCanal, idCanal, NotificationManager.IMPORTANCE_NONE);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        NotificationManager notificationManager = (NotificationManager) getSystemService(strings[207]);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    @Override
    public Context getContext() {

        return this;
    }

    @Override
    public void onMessageReceived(Message message) {
        // Controller errors are swallowed so a failing dispatch never reaches the messenger's
        // handler.
        try {
            //envoie les messages au controleur
            controller.dispatchMessage(message);
        } catch (Exception ignored) {

        }
    }

    /**
     * On O and later the channel has to exist before the notification uses its id, so it is
     * created first.
     */
    protected Notification buildNotification() {
        //on doit vérifier la version pour vérifier si l'identifiant de notification est valide
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel();
        }
        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.noti);
        //il faut un identifiant de notification pour les versions 26 et plus
        Notification notification = new NotificationCompat.Builder(this, strings[205])
                .setContentTitle(getResources().getString(R.string.app_name))
                //l'image dans la icone de la barre de status
                .setSmallIcon(R.drawable.notib)
                //l'image quand la notification est étendue
                .setLargeIcon(BitmapFactory.decodeResource(getResources(),
                        R.drawable.noti))
                //le texte sur la tuile de notification
                .setSubText(strings[7])
                .setContent(contentView)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .build();
        return notification;
    }

    /**
     * s'assure d'avoir toutes les variables necessaires
     */
    protected void ensureController() {
        // The controller is built at most once. An existing facade is reused rather than replaced.
        if (controller == null) {
            if (facade == null) {
                //une facade qui nous reference
                facade = new MessageRelay(this);
            }
            controller = new LocationTracker(this, facade);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages can arrive through onBind before onStartCommand has run, so the controller may
        // still be missing here.
        try {
            if (controller == null) {
                //s'assure que le controller est construit
                ensureController();
            }
            switch (msg.what) {
                // Both codes only record where replies go.
                case 1:
                case 2:
                    //enregistre le messager de réponse
                    controller.setMessenger(msg.replyTo);
                    break;
                // The controller sees the stop message first; the service stops itself even if
                // that dispatch threw.
                case 116:
                    try {
                        controller.dispatchMessage(msg);
                    } catch (Exception ignored) {

                    }
                    stopSelf();
                    break;

                // Only between N and S; from S on the service is already foreground since
                // onCreate, with the same id 100.
                case 10000:
                    //montre la notification
                    if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                            && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S)) {
                        startForeground(100, buildNotification());
                    }
                    break;
                // Mirrors 10000: below S only. Q and later use the flag constant, N to P the
                // boolean form.
                case 10001:
                    //supprime la notification
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            stopForeground(Service.STOP_FOREGROUND_REMOVE);
                        } else
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            stopForeground(true);
                        }
                    }
                    break;
                // Returns true only when the controller does not know the code. Anything it
                // handled, or any exception, ends in false.
                default:
                    //on transfert au controleur ce qui lui est destiné
                    if (controller.dispatchMessage(msg)) {
                        return true;
                    }

            }

        } catch (Exception ignored) {

        }
        return false;
    }


    @Override
    public IBinder onBind(Intent intent) {

        return messenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Uses id 100, the same id as the 10000 path, so both paths refer to one notification.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            startForeground(100, buildNotification());
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Foreground is dropped before the controller is released. Release errors are ignored so
        // onDestroy always completes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

            stopForeground(Service.STOP_FOREGROUND_REMOVE);
        }
        //demande au controlleur de tout arrêter
        if (controller != null) {
            try {
                controller.release();
            } catch (Exception ignored) {

            }
        }
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (controller == null) {
            ensureController();
        }
        // START_STICKY asks the system to restart the service after it is killed; the controller
        // is rebuilt on that start.
        return START_STICKY;
    }


}
