/*
 * Parses addresses from string resources into Uris through the App instance, so they can be
 * fetched without a Context.
 */
package cz.calbetix.test.util

import android.net.Uri
import cz.calbetix.test.R
import cz.calbetix.test.app.App

/** Addresses outside the app, kept in the string resources. */
object ExternalUrls {
    fun privacyPolicy(): Uri = Uri.parse(App.instance.getString(R.string.privacyPolicyUrl))
    fun coinShopUri(): Uri = Uri.parse(App.instance.getString(R.string.coinShopUrl))
}
