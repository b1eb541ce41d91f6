// Stand-in for Play Billing's ProductDetailsResponseListener (Play Billing is not served).
package billing;

import java.util.ArrayList;

/**
 * Stand-in for Play Billing's answer to a product query.
 */
public interface ProductDetailsResponseListener {
    void onProductDetailsResponse(ArrayList<ProductDetails> productList);
}
