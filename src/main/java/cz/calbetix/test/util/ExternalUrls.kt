package cz.calbetix.test.util

import android.net.Uri
import cz.calbetix.test.AppStrings
import cz.calbetix.test.app.App

/** Addresses outside the app, kept in the string resources. */
object ExternalUrls {
    fun privacyPolicy(): Uri = Uri.parse(App.instance.getString(AppStrings.privacyPolicyUrl))
    fun coinShopUri(): Uri = Uri.parse(App.instance.getString(AppStrings.coinShopUrl))
}
