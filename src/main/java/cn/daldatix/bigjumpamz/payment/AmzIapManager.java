/*
 * Wraps Amazon In-App Purchasing in a singleton that is also its own PurchasingListener.
 * startSetup must run first to register the listener. queryInventor and purchase store their
 * caller, and the matching listener method answers that caller. A successful purchase keeps its
 * receipt by SKU until consume takes it out.
 */
package cn.daldatix.bigjumpamz.payment;

import cn.daldatix.gameapp.AppActivityDelegate;

import com.amazon.device.iap.PurchasingListener;
import com.amazon.device.iap.PurchasingService;
import com.amazon.device.iap.model.FulfillmentResult;
import com.amazon.device.iap.model.Product;
import com.amazon.device.iap.model.ProductDataResponse;
import com.amazon.device.iap.model.PurchaseResponse;
import com.amazon.device.iap.model.Receipt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** Amazon In-App Purchasing; a consumable is consumed by fulfilling its receipt. */
public class AmzIapManager implements PurchasingListener {

    public interface InvokeCallback {
        void onSuccess(Object result);

        void onError(int errorCode, String errExtra);
    }

    private static AmzIapManager sInstance;

    /**
     * Only the latest query and purchase callbacks are kept, so a second request made before the
     * first answers also receives the first answer.
     */
    private InvokeCallback mQueryCallback;
    private InvokeCallback mPurchaseCallback;
    /**
     * Keyed by SKU, so a second unfulfilled purchase of the same SKU replaces the earlier receipt.
     */
    private final Map<String, Receipt> mUnfulfilledReceipts = new HashMap<String, Receipt>();

    public static AmzIapManager getInstance() {
        if (sInstance == null) {
            sInstance = new AmzIapManager();
        }
        return sInstance;
    }

    public void startSetup(InvokeCallback callback) {
        PurchasingService.registerListener(AppActivityDelegate.sAppActivity, this);
        // Success is reported at once, without any reply from Amazon.
        callback.onSuccess(null);
    }

    public void queryInventor(List<String> skus, InvokeCallback callback) {
        mQueryCallback = callback;
        // Duplicate SKUs collapse in the set.
        PurchasingService.getProductData(new HashSet<String>(skus));
    }

    public void purchase(String sku, InvokeCallback callback) {
        mPurchaseCallback = callback;
        PurchasingService.purchase(sku);
    }

    public void consume(String sku, InvokeCallback callback) {
        // The receipt is removed before fulfilment, so a second consume of the same SKU finds
        // nothing and gets error -1.
        Receipt receipt = mUnfulfilledReceipts.remove(sku);
        if (receipt == null) {
            callback.onError(-1, "no receipt for " + sku);
            return;
        }
        PurchasingService.notifyFulfillment(receipt.getReceiptId(), FulfillmentResult.FULFILLED);
        callback.onSuccess(receipt);
    }

    @Override
    public void onProductDataResponse(ProductDataResponse response) {
        ProductDataResponse.RequestStatus status = response.getRequestStatus();
        if (status != ProductDataResponse.RequestStatus.SUCCESSFUL) {
            // The status ordinal becomes the error code and the status name becomes the message.
            mQueryCallback.onError(status.ordinal(), status.name());
            return;
        }
        Map<String, String> prices = new HashMap<String, String>();
        // SKUs Amazon does not return are left out, so the JSON maps each returned SKU to its
        // price string, e.g. {"a":"0.99"}.
        for (Product product : response.getProductData().values()) {
            prices.put(product.getSku(), product.getPrice());
        }
        mQueryCallback.onSuccess(new JSONObject(prices));
    }

    @Override
    public void onPurchaseResponse(PurchaseResponse response) {
        PurchaseResponse.RequestStatus status = response.getRequestStatus();
        if (status != PurchaseResponse.RequestStatus.SUCCESSFUL) {
            mPurchaseCallback.onError(status.ordinal(), status.name());
            return;
        }
        Receipt receipt = response.getReceipt();
        // Nothing is fulfilled here; consume fulfils the receipt later.
        mUnfulfilledReceipts.put(receipt.getSku(), receipt);
        mPurchaseCallback.onSuccess(receipt);
    }
}
