/*
 * Callback contract for network changes: connected with a NetUtils.NetType, or disconnected.
 */
package com.pririnex.infoplatform.net.netstate;

import com.pririnex.infoplatform.utils.NetUtils;

public interface NetChangeObserver {
    void onNetConnected(NetUtils.NetType type);

    void onNetDisConnect();
}
