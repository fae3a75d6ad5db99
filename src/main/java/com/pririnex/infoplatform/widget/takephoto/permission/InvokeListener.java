package com.pririnex.infoplatform.widget.takephoto.permission;

import com.pririnex.infoplatform.widget.takephoto.model.InvokeParam;

/**
 * Asked before each TakePhoto call runs; a WAIT answer holds the call back.
 */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
