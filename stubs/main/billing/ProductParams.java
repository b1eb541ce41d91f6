// Stand-in for Play Billing's BillingFlowParams, a purchase flow request (Play Billing is not
// served).
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's purchase flow request: the products (with the chosen offer) or, for
 * the pre-5.0 flow, the SKUs to buy.
 */
public final class ProductParams {
    public final ArrayList<Product> productList;
    public final ArrayList<SkuDetails> skuList;

    public ProductParams(Builder builder) {
        this.productList = builder.productList;
        this.skuList = builder.skuList;
    }

    public static final class Builder {
        public ArrayList<Product> productList;
        public ArrayList<SkuDetails> skuList;

        public ProductParams build() {
            boolean hasProducts = productList != null && !productList.isEmpty();
            boolean hasSkus = skuList != null && !skuList.isEmpty();
            if (hasProducts == hasSkus) {
                throw new IllegalArgumentException("Details of the products or the SKUs must be provided, not both.");
            }
            return new ProductParams(this);
        }
    }

    public static final class Product {
        public final ProductDetails productDetails;
        public final String offerToken;

        public Product(Builder builder) {
            this.productDetails = builder.productDetails;
            this.offerToken = builder.offerToken;
        }

        public static final class Builder {
            public ProductDetails productDetails;
            public String offerToken;
        }
    }
}
