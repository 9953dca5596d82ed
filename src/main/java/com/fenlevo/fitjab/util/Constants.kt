/*
 * App-wide settings: the server base URL, read anew on each access, feature flags, legal page
 * links and subscription product ids.
 */
package com.fenlevo.fitjab.util

object Constants {
    /**
     * The server replacement on this machine; system property fitjab.baseUrl overrides it. Ends with "/".
     */
    val BASE_URL: String
        get() = System.getProperty("fitjab.baseUrl") ?: "http://localhost:8089/"

    const val DISABLE_ANALYTICS = false
    const val IS_THROW_NON_FATAL_EXCEPTION = false
    const val SHOW_SPECIAL_OFFER_ONCE = true

    const val TERMS_AND_CONDITIONS_URL = "https://example.com/terms"
    const val PRIVACY_POLICY_URL = "https://example.com/privacy"

    /**
     * Each list holds 1-, 3- and 12-month products in the same order, so an index means the same
     * length in all three.
     */
    val skuIdList = listOf("subs_1_month", "subs_3_months", "subs_12_months")
    val skuDiscountIdList = listOf("subs_1_month_offer", "subs_3_months_offer", "subs_12_months_offer")
    val appLinkDiscountIdList = listOf("subs_1_month_applink", "subs_3_months_applink", "subs_12_months_applink")
}
