// Stand-in for the IDPlus device SDK's public API (com.dalratix.idplus.device, not served by any registry);
// the SDK's internals kept in the tree (com.dalratix.idplus.device.internal) do the work.
package com.dalratix.idplus.device.error

/** Why a device session could not be had. */
enum class SigmaDeviceError {
    DataFetchError,
    DataUploadError
}
