// Stand-in for Amazon IAP's PurchasingListener.
package com.amazon.device.iap;

import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;

/**
 * Omits Amazon's user-data and purchase-updates callbacks.
 */
public interface PurchasingListener {

    void onProductDataResponse(ProductDataResponse response);

    void onPurchaseResponse(PurchaseResponse response);
}
