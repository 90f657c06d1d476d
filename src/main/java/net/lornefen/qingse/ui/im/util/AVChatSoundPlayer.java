/*
 * Plays one call tone at a time through a single shared Ringtone. play always stops the previous
 * tone first. Both methods are synchronized on the one instance, so a stop on one thread cannot
 * interleave with a play on another.
 */
package net.lornefen.qingse.ui.im.util;

import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;

import net.lornefen.qingse.app.App;

/**
 * 通话提示音: rings with the phone's ringtone for an incoming call and its notification sound
 * while calling out, until stop.
 */
public class AVChatSoundPlayer {

    private static final AVChatSoundPlayer instance = new AVChatSoundPlayer();

    private Ringtone ringtone;

    public static AVChatSoundPlayer instance() {
        return instance;
    }

    public synchronized void play(boolean incoming) {
        stop();
        try {
            Uri uri = RingtoneManager.getDefaultUri(incoming ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION);
            ringtone = RingtoneManager.getRingtone(App.getInstance(), uri);
            if (ringtone != null) {
                // Incoming tones follow the ring volume, and outgoing ones follow the in-call
                // voice volume.
                ringtone.setStreamType(incoming ? AudioManager.STREAM_RING : AudioManager.STREAM_VOICE_CALL);
                ringtone.play();
            }
        } catch (RuntimeException e) {
            // No ringtone on this device: the call goes on silently.
            ringtone = null;
        }
    }

    public synchronized void stop() {
        if (ringtone != null) {
            ringtone.stop();
            ringtone = null;
        }
    }
}
