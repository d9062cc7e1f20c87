package com.weldemex.navigationbar.until;

/**
 * Hands Payment the BillingManager that consumes its purchases.
 */
public interface BillingProvider {
    BillingManager getBillingManager();
}
