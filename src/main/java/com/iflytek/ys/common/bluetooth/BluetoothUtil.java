package com.iflytek.ys.common.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.media.AudioManager;

/**
 * The state of the device's Bluetooth audio: whether Bluetooth is on, whether a headset or
 * speaker is connected, and whether audio is played through it.
 */
public class BluetoothUtil {

    private static volatile BluetoothUtil sInstance;

    private final Context context;

    public static void init(Context context) {
        getInstance(context);
    }

    public static BluetoothUtil getInstance(Context context) {
        if (sInstance == null) {
            synchronized (BluetoothUtil.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothUtil(context.getApplicationContext());
                }
            }
        }
        return sInstance;
    }

    private BluetoothUtil(Context context) {
        this.context = context;
    }

    public boolean isEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * True when a headset or an A2DP speaker is connected.
     */
    public boolean isConnected() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        try {
            return adapter.getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_CONNECTED
                    || adapter.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED;
        } catch (SecurityException e) {
            return false;
        }
    }

    public boolean isBluetoothConnected() {
        return isConnected();
    }

    /**
     * True when media audio is routed to a Bluetooth device.
     */
    public boolean isOutputOnBluetooth() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager != null && (audioManager.isBluetoothA2dpOn() || audioManager.isBluetoothScoOn());
    }
}
