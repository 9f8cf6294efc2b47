/*
 * Turns messages posted to the service's UI handler into broadcasts on the "netstatebroadcast"
 * action: code 35 carries a network type's display name, 36 a LocationInfo and 37 a Location. Each
 * broadcast tags its payload with an integer under "result_key" (85, 86 or 89) so a receiver can
 * tell them apart, and any other code is consumed without a broadcast.
 */
package com.telnorix.location;

import android.content.Intent;
import android.location.Location;
import android.os.Handler;
import android.os.Message;

import com.telnorix.apputils.NetworkType;

final class BroadcastMessageHandler implements Handler.Callback {
    final NetStateService owner;

    BroadcastMessageHandler(NetStateService owner) {
        this.owner = owner;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (message.what) {
            case 35:
                // message.obj must not be null here, since getDisplayName is called on it.
                NetworkType type = (NetworkType) message.obj;
                Intent intent1 = new Intent("netstatebroadcast");
                // setPackage limits delivery to receivers inside the owner's own package.
                intent1.setPackage(owner.getPackageName());
                intent1.putExtra("result_key", 85);
                intent1.putExtra("connectivity_value", type.getDisplayName());
                owner.sendBroadcast(intent1);
                break;
            case 36:
                LocationInfo locationInfo = (LocationInfo) message.obj;
                Intent intent2 = new Intent("netstatebroadcast");
                intent2.setPackage(owner.getPackageName());
                intent2.putExtra("result_key", 86);
                intent2.putExtra("collect_result", locationInfo);
                owner.sendBroadcast(intent2);
                break;
            case 37:
                Location location = (Location) message.obj;
                Intent intent3 = new Intent("netstatebroadcast");
                intent3.setPackage(owner.getPackageName());
                intent3.putExtra("result_key", 89);
                intent3.putExtra("gps_result", location);
                owner.sendBroadcast(intent3);
                break;
        }
        // Returning true for every code stops the Handler from also running its own handleMessage.
        return true;
    }
}
