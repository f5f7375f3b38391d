/*
 * Static registry that maps each `PayWay` to one channel instance created by reflection from class
 * names. `initial` instantiates each named class through its no-argument constructor, keys it by
 * `getPayWay()`, and logs and skips classes that cannot be found or created. `getPayChannel` reads
 * the shared map and returns null for a `PayWay` with no loaded channel.
 */
package com.iflytek.drippaysdk;

import android.util.Log;

import com.iflytek.drippaysdk.channel.IPayChannel;
import com.iflytek.drippaysdk.constant.PayWay;

import java.util.HashMap;
import java.util.Map;

public class PayChannelMgr {


    private static final String TAG = "PayChannelMgr";

    private static final Map<PayWay, IPayChannel> sPayChannelList = new HashMap<PayWay, IPayChannel>();

    private static boolean isInitialed = false;

    static void initial(String[] channelClasses) {
        // Loading happens once. Later calls return at once, even with a different class list.
        if (isInitialed) {
            return;
        }
        for (String className : channelClasses) {
            try {
                Class c = Class.forName(className);
                // `isPayChannelClass` always returns true, so every found class is instantiated
                // and the `instanceof` check is the real filter.
                if (isPayChannelClass(c)) {
                    Object obj = c.newInstance();
                    if (obj instanceof IPayChannel) {
                        IPayChannel payChannel = (IPayChannel) obj;
                        if (payChannel.getPayWay() != null) {
                            // Keyed by `PayWay`, so a later class reporting the same way replaces
                            // the earlier instance.
                            sPayChannelList.put(payChannel.getPayWay(), payChannel);
                            Log.i(TAG, "Load payChanel success : " + className);
                        } else {
                            Log.w(TAG, "Load payChanel failed, must define getPayWay() : " + className);
                        }
                    }
                }
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "Load payChanel failed | ClassNotFoundException | " + className);
            } catch (IllegalAccessException e) {
                Log.e(TAG, "Load payChanel failed | IllegalAccessException | " + className);
            } catch (InstantiationException e) {
                Log.e(TAG, "Load payChanel failed | InstantiationException | " + className);
            }
        }
        // Set even when some classes failed, so failed classes are never retried.
        isInitialed = true;
    }

    private static boolean isPayChannelClass(Class<?> c) {
        return true;
    }

    public static IPayChannel getPayChannel(PayWay payWay) {
        return sPayChannelList.get(payWay);
    }

}
