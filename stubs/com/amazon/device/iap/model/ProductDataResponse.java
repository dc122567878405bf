// Stand-in for Amazon IAP's ProductDataResponse.
package com.amazon.device.iap.model;

import java.util.Map;

public class ProductDataResponse {

    /**
     * Lacks Amazon's NOT_SUPPORTED status.
     */
    public enum RequestStatus { SUCCESSFUL, FAILED }

    private final RequestStatus mStatus;
    private final Map<String, Product> mProducts;

    public ProductDataResponse(RequestStatus status, Map<String, Product> products) {
        mStatus = status;
        mProducts = products;
    }

    public RequestStatus getRequestStatus() {
        return mStatus;
    }

    public Map<String, Product> getProductData() {
        return mProducts;
    }
}
