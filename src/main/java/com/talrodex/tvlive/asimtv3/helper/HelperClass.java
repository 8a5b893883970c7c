/*
 * Two device lookups. vpn scans network interfaces for tunnel-style names, and getAdress turns a
 * latitude and longitude into a locality and country through Android's Geocoder. getStatic returns
 * a fixed string that LocationClient puts into a URL.
 */
package com.talrodex.tvlive.asimtv3.helper;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public class HelperClass {

    public static boolean vpn(Context context) {
        try {
            // A SocketException from the lookup is caught below, and the method then reports
            // false.
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());

            String iface = "";
            for (NetworkInterface intf : interfaces) {
                if (intf.isUp()) {
                    iface = intf.getName();
                }
                Log.d("DEBUG", "IFACE NAME: " + iface);
                // tunnel or point-to-point interfaces indicate an active VPN
                if (iface.contains("tun") || iface.contains("ppp") || iface.contains("pptp")) {

                    return true;
                }
            }
        } catch (SocketException e1) {
            e1.printStackTrace();
        }

        // Also reached when no interface name contains tun, ppp or pptp.
        return false;
    }

    public String getAdress(Context context,double lat,double longi){

        List<Address> addressList;
        Geocoder geocoder = new Geocoder(context, Locale.getDefault());
        StringBuilder stringBuilder= new StringBuilder();

        try {
            // Asks for at most one match, so only the first address is used.
            addressList = geocoder.getFromLocation(
                    lat, longi, 1);
            if (addressList.size() > 0) {
                Address address = addressList.get(0);

                // For example, the result is "Locality\nCountry"; a null part is appended as the
                // text "null".
                stringBuilder.append(address.getLocality());
                stringBuilder.append("\n");
                stringBuilder.append(address.getCountryName());
            }
        } catch (IOException e) {
            Log.e("tag", e.getMessage());
        }


        // Empty when the geocoder finds nothing or throws an IOException.
        return stringBuilder.toString();
    }

    public static String getStatic(){

        return  "203.0.113.10";
    }
}
