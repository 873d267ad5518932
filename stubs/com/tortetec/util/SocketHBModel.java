// Stand-in for the dash-camera kit's SocketHBModel (vendor kit): the kit's socket heartbeat to the
// camera. The stand-in keeps no heartbeat socket, so there is nothing to stop.
package com.tortetec.util;

public class SocketHBModel {
    public static void stopSocketHB() {
    }
}
