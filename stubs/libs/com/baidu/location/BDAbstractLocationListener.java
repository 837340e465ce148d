// Stand-in for Baidu's BDAbstractLocationListener: receives what a LocationClient found.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    public abstract void onReceiveLocation(BDLocation location);
}
