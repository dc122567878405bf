// Stand-in for Amazon IAP's PurchasingService: sells what the iap.catalog file lists, unpaid unless a test sets sPaid.
package com.amazon.device.iap;

import android.content.Context;

import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class PurchasingService {

    public static boolean sPaid;
    public static final List<String> sFulfilled = new ArrayList<String>();

    private static PurchasingListener sListener;
    private static int sReceipts;

    public static void registerListener(Context context, PurchasingListener listener) {
        sListener = listener;
    }

    public static void getProductData(Set<String> skus) {
        Map<String, Product> products = new HashMap<String, Product>();
        ProductDataResponse.RequestStatus status = ProductDataResponse.RequestStatus.SUCCESSFUL;
        String path = System.getProperty("iap.catalog");
        try {
            JSONObject catalog = new JSONObject(path == null ? "{}" : new String(Files.readAllBytes(Paths.get(path)), "UTF-8"));
            for (String sku : skus) {
                if (catalog.has(sku)) {
                    products.put(sku, new Product(sku, catalog.getJSONObject(sku).getString("price")));
                }
            }
        } catch (Exception e) {
            status = ProductDataResponse.RequestStatus.FAILED;
        }
        // Reads prices from the file named by iap.catalog and calls back before returning; Amazon
        // queries its store and answers the listener later.
        sListener.onProductDataResponse(new ProductDataResponse(status, products));
    }

    public static void purchase(String sku) {
        // sPaid alone decides success; Amazon asks the user to buy.
        Receipt receipt = sPaid ? new Receipt("receipt-" + (++sReceipts), sku) : null;
        sListener.onPurchaseResponse(new PurchaseResponse(sPaid ? PurchaseResponse.RequestStatus.SUCCESSFUL
                : PurchaseResponse.RequestStatus.FAILED, receipt));
    }

    public static void notifyFulfillment(String receiptId, FulfillmentResult result) {
        sFulfilled.add(receiptId);
    }
}
