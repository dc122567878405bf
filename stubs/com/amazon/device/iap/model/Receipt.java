// Stand-in for Amazon IAP's Receipt.
package com.amazon.device.iap.model;

public class Receipt {

    private final String mReceiptId;
    private final String mSku;

    public Receipt(String receiptId, String sku) {
        mReceiptId = receiptId;
        mSku = sku;
    }

    public String getReceiptId() {
        return mReceiptId;
    }

    public String getSku() {
        return mSku;
    }
}
