// Stand-in for Amazon IAP's Product.
package com.amazon.device.iap.model;

public class Product {

    private final String mSku;
    private final String mPrice;

    public Product(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    public String getPrice() {
        return mPrice;
    }
}
