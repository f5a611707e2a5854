/* Stand-in for the Baidu map SDK (com.baidu.mapapi.map), which no registry serves: what
 * BaiduMap.addOverlay adds (markers are the only overlay the app adds). */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
